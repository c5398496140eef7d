/*
 * Shows the details of one store: a custom-font title, a map with the store's marker and a line
 * from the user's position, and text fields for address, city, phones, email, schedules and
 * comments. showStore does all the work in a fixed order: it copies its arguments into fields,
 * sets the title, reads the GPS position, prepares the map, fills the text views and finally
 * starts DetalleTiendasTask. It needs the fragment's view to exist and the map fragment with id
 * map to be registered in the fragment manager. The task is cancelled in onDestroy, and
 * showConnectDialog wires the connect button to DetalleTiendasRefreshClickListener.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.quarovan.catalogo.R;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.GPSTracker;

public class FragmentDetalleTiendas extends Fragment {
    
	/**
	 * Assigned only when the host activity implements DetalleTiendasListener; otherwise it stays
	 * null.
	 */
	private DetalleTiendasListener callback;
	// The views showing the store
    TextView titleView;
    TextView commentsView;
	TextView cityView;
	TextView schedule1View;
	TextView schedule2View;
	TextView addressView;
	TextView phone1View;
	TextView phone2View;
	TextView emailView;    
	
    private String storeTitle;
    private String city;
    private String address;
    private String phone1;
    private String phone2;
    private String email;
    private String schedule1;
    private String schedule2;
    private String comments;
    /**
     * Boxed fields filled from showStore's primitive arguments through autoboxing.
     */
    private Double latitude;
    private Double longitude;
    
    private LatLng defaultLatLng = new LatLng(0, 0);
    
    GPSTracker gps;
    /**
     * These are fields, so a later showStore call without a location reuses the coordinates from
     * an earlier call.
     */
    double userLatitude;
    double userLongitude;
	
    // Dialogs
    Dialog connectDialog;
    
    //fonts
    Typeface font;
    
    // tasks
    AsyncTask loadTask;
    
    ConnectionChecker connectionChecker;
    
    private GoogleMap map;


	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(this.getClass().getName(), "[onAttach]");
        if (activity instanceof DetalleTiendasListener) {
        	this.callback = (DetalleTiendasListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onCreateView]");
        return inflater.inflate(R.layout.fragment_detalle_tiendas, container, false);
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onActivityCreate]");
        super.onActivityCreated(savedInstanceState);

    }
    
    @Override
    public void onDestroy() {
        Log.d(this.getClass().getName(), "[onDestroy]");
        super.onDestroy();
        if (this.loadTask != null) {
        	this.loadTask.cancel(true);
        }
    }

	public final boolean checkConnection() {
    	this.connectionChecker = new ConnectionChecker(this.getActivity());
		return this.connectionChecker.isConnected();
	}
	

	public final void showStore(String name, String category, String address, String phone1, String phone2, String email, String schedule1, String schedule2, String comment, double latitude, double longitude) {
		this.storeTitle = name;
		// The category argument is stored as the city and shown in cityView.
		this.city = category;
		this.address = address;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.email = email;
		this.schedule1 = schedule1;
		this.schedule2 = schedule2;
		this.comments = comment;
		this.latitude = latitude;
		this.longitude = longitude;
        
        // Add a header to the page
	    this.titleView = (TextView) this.getView().findViewById(R.id.tit_activity);
	    this.font = Typeface.createFromAsset(this.getResources().getAssets(), "SeymourOne-Regular.ttf");
	    this.titleView.setTypeface(font);
	    this.titleView.setText(this.storeTitle);
	    
	    // User Position
        gps = new GPSTracker(this.getActivity());
        // Without a location the user coordinates stay at their previous values, 0,0 on first use,
        // so no line is drawn.
        if (gps.canGetLocation()) {
        	// Read once per call; the map and the line use these values.
        	userLatitude = gps.getLatitude();
        	userLongitude = gps.getLongitude();
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }

        // Store Position
        LatLng storePosition = new LatLng(this.latitude, this.longitude);
        // Built even without a location, from whatever the fields hold at that moment.
        LatLng userPosition = new LatLng(this.userLatitude, this.userLongitude);

        //Setup Map
		this.map = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		this.map.b();
				
		//Move the camera to the store
		this.map.moveCamera(CameraUpdateFactory.newLatLng(storePosition));

		this.map.c();
		
		this.map.getUiSettings().a();
		this.map.getUiSettings().b();

        //Add Store Marker to the Map
		MarkerOptions markerOptions = new MarkerOptions().position(storePosition).title(storeTitle);
		this.map.addMarker(markerOptions.anchorCenter());
		
        // Line from the user to the store
		PolylineOptions lineOptions = new PolylineOptions()
         .add(userPosition)
         .add(storePosition)
         .geodesic();
		
		// Checked again rather than reusing the first result; the line is only added when a
		// position is available.
		if (gps.canGetLocation())
			map.addPolyline(lineOptions);

		// Address
        this.addressView = (TextView) this.getView().findViewById(R.id.txt_direccion);
	    this.addressView.setText(this.address);
        
        //City
        this.cityView = (TextView) this.getView().findViewById(R.id.txt_ciudad);
	    this.cityView.setText(this.city);            
		
        // phone 1
        this.phone1View = (TextView) this.getView().findViewById(R.id.txt_telf1);
	    this.phone1View.setText(this.phone1);            
		
        // phone 2
        this.phone2View = (TextView) this.getView().findViewById(R.id.txt_telf2);
	    this.phone2View.setText(this.phone2);            	    
        
        // email
        this.emailView = (TextView) this.getView().findViewById(R.id.txt_correo);
	    this.emailView.setText(this.email);            	    
        
     // schedule 1
        this.schedule1View = (TextView) this.getView().findViewById(R.id.txt_horario1);
	    this.schedule1View.setText(this.schedule1);            
        
     // schedule 2
        this.schedule2View = (TextView) this.getView().findViewById(R.id.txt_horario2);
	    this.schedule2View.setText(this.schedule2);            	    
        
     // comments
        this.commentsView = (TextView) this.getView().findViewById(R.id.txt_comentarios);
	    this.commentsView.setText(this.comments);            	    
        
	    // Started only after every view is filled, and kept so onDestroy can cancel it.
	    this.loadTask = new DetalleTiendasTask(this, (byte) 0).execute();
        
	}

	// Shows the dialog asking the user to connect
	static Dialog showConnectDialog(FragmentDetalleTiendas tiendas) {
		// Each call creates a new dialog and overwrites the stored reference.
		tiendas.connectDialog = new Dialog(tiendas.getActivity());
		tiendas.connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tiendas.connectDialog.setContentView(R.layout.custom_connect_dialog);
		TextView text = (TextView) tiendas.connectDialog.findViewById(R.id.text);
		text.setTypeface(tiendas.font);
		text.setText(R.string.dialog_connect);
		((Button) tiendas.connectDialog.findViewById(R.id.Button_connect)).setOnClickListener(new DetalleTiendasRefreshClickListener(tiendas));
		// A transparent background leaves only the custom layout visible.
		tiendas.connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tiendas.connectDialog.show();
		return tiendas.connectDialog;
	}
}
