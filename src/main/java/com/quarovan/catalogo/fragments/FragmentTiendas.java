/*
 * Lists stores and starts loading them as soon as the activity is created. onActivityCreated
 * styles the title and reads the current position from a GPSTracker. When no location is
 * available, it shows a settings prompt and leaves the coordinates at their previous values, which
 * are 0 at first. It wraps the coordinates in a Location and starts a TiendasLoadTask bound to
 * this fragment. Package-visible fields such as tiendasStore, listView, location and dialog are
 * open to that task and to the retry listener. updateView shows the empty message when no stores
 * are held, and onDestroy cancels the task.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.StoreList;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.GPSTracker;

/**
 * Stores fragment.
 */
public class FragmentTiendas extends Fragment {

	/**
	 * Set on attach when the activity implements StoreSelectionListener; setListener can replace
	 * it later.
	 */
	StoreSelectionListener listener;
	StoreList tiendasStore;

	ListView listView;

	TextView emptyView;
	
	Dialog dialog;
	AsyncTask task;
	GPSTracker gpsTracker;
	Location location;
	TextView titleView;
	/**
	 * Start at 0 and are overwritten only when the tracker can give a position.
	 */
	double latitude=0, longitude=0;
	Typeface typeface;

	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Log.d(getClass().getName(), "[onAttach]");

		if (activity instanceof StoreSelectionListener) {
			listener = (StoreSelectionListener) activity;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreateView]");
		View view = inflater.inflate(R.layout.fragment_tiendas, container,
				false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onActivityCreate]");
		super.onActivityCreated(savedInstanceState);
		
		titleView = (TextView) getView()
				.findViewById(R.id.tit_activity);
				
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(getResources().getString(R.string.tiendas));

		// starts GPS and gets the current position

		gpsTracker = new GPSTracker(getActivity());
		if (gpsTracker.canGetLocation()) {
			latitude = gpsTracker.getLatitude();
			longitude = gpsTracker.getLongitude();
		} else {
			// No position is read in this branch, so the coordinates keep their current values.
			gpsTracker.showSettingsAlert();
		}

		location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The Location is built first so it is ready before the task starts; each
		// onActivityCreated call starts a new load.
		task = new TiendasLoadTask(this, (byte) 0);
		task.execute(new Void[0]);

	}

	

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();
		if (task != null) {
			task.cancel(true);
		}

	}
	
	/**
	 * Overrides whatever onAttach set, and also accepts null.
	 */
	public final void setListener(StoreSelectionListener listener){
		this.listener = listener;
	}

	/**
	 * Checks if network connection is available.
	 * 
	 * @return true if successful, false otherwise
	 */
	public final boolean checkConnection() {

		// Assigns the field declared further down; it relies on getActivity(), which is null after
		// detach.
		connectionChecker = new ConnectionChecker(getActivity());
		return connectionChecker.isConnected();
	}

	/**
	 * Utility method to update empty view.
	 */
	public final void updateView() {
		// Precondition: emptyView and tiendasStore must be non-null, and this class assigns
		// neither.
		emptyView.setTypeface(typeface);
		if (tiendasStore.count() != 0) {
			emptyView.setText("");
		} else {
			emptyView.setText(getResources().getString(R.string.tiendas_vac));

		}
	}
	ConnectionChecker connectionChecker;

	/**
	 * Display dialog to connect to network
	 */
	static Dialog showConnectDialog(FragmentTiendas fragment) {
		// Replaces the held dialog with a new one whose Connect button gets a
		// TiendasRefreshClickListener for this fragment; typeface has already been set by
		// onActivityCreated.
		fragment.dialog = new Dialog(fragment.getActivity());
		fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragment.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView textView = (TextView) fragment.dialog.findViewById(R.id.text);
		textView.setTypeface(fragment.typeface);
		textView.setText(R.string.dialog_connect);
		((Button) fragment.dialog.findViewById(R.id.Button_connect))
				.setOnClickListener(new TiendasRefreshClickListener(fragment));
		fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		fragment.dialog.show();
		return fragment.dialog;
	}

}
