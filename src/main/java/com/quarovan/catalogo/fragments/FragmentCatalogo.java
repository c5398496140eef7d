/*
 * Shows the category list under a title drawn in a custom font, and starts CatalogoLoadTask once
 * the activity is created, cancelling it in onDestroy. updateEmptyState needs emptyView and
 * catalogItems set and the font loaded before it runs. showConnectDialog builds a dialog without a
 * title whose connect button uses CatalogoRefreshClickListener with this fragment.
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
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.CategoryRepository;
import com.quarovan.catalogo.help.ConnectionChecker;

public class FragmentCatalogo extends Fragment {
    
	/**
	 * Set in onAttach or through setCallback; whichever runs last wins.
	 */
	OnCategoriaSelectedListener callback;
	
	// The list containing categories
    ListView catalogList;
    
    // Text that will be shown if there are no categories
    TextView emptyView;
    
    TextView titleView;
    
    CategoryRepository catalogItems;
	
    // Dialogs
    Dialog connectDialog;
    
    //fonts
    Typeface font;
    
    // tasks
    AsyncTask loadTask;
    
    ConnectionChecker connectionChecker;

	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(this.getClass().getName(), "[onAttach]");
        if (activity instanceof OnCategoriaSelectedListener) {
        	this.callback = (OnCategoriaSelectedListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onCreateView]");
    	return inflater.inflate(R.layout.fragment_catalogo, container, false);
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onActivityCreate]");
        super.onActivityCreated(savedInstanceState);
        
        // Add a header to the page
	    titleView = (TextView) this.getView().findViewById(R.id.tit_activity);
	    // The font is loaded here and reused by updateEmptyState and the connect dialog, so both
	    // rely on onActivityCreated having run.
	    font = Typeface.createFromAsset(this.getResources().getAssets(), "SeymourOne-Regular.ttf");
	    titleView.setTypeface(font);
	    titleView.setText(this.getResources().getString(R.string.button1));
        
	    // The running task is kept so onDestroy can cancel it; cancel(true) also interrupts it if
	    // it is running.
	    this.loadTask = new CatalogoLoadTask(this, (byte) 0).execute();

    }
    
    public final void setCallback(OnCategoriaSelectedListener listener){
    	this.callback = listener;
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
	
	public final void updateEmptyState() {
        emptyView.setTypeface(font);
		// A count of zero shows the empty-catalogue message; any other count clears the text.
		if (catalogItems.getCount() != 0) {
            emptyView.setText("");
		} else {
			emptyView.setText(this.getResources().getString(R.string.cat_vacia));
		}
	}

	// Shows the dialog asking the user to connect
	static Dialog showConnectDialog(FragmentCatalogo catalogo) {
		// The dialog is kept on the fragment, so each call replaces the reference to the previous
		// dialog.
		catalogo.connectDialog = new Dialog(catalogo.getActivity());
		catalogo.connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		catalogo.connectDialog.setContentView(R.layout.custom_connect_dialog);
		TextView text = (TextView) catalogo.connectDialog.findViewById(R.id.text);
		text.setTypeface(catalogo.font);
		text.setText(R.string.dialog_connect);
		((Button) catalogo.connectDialog.findViewById(R.id.Button_connect)).setOnClickListener(new CatalogoRefreshClickListener(catalogo));
		// A transparent window background leaves only the custom layout visible.
		catalogo.connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		catalogo.connectDialog.show();
		return catalogo.connectDialog;
	}
}
