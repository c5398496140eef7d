/*
 * Shows one subcategory list under a title supplied by the caller. loadCatalog must be called
 * after the view exists. It sets the title in the custom typeface, finds the empty-state label and
 * starts a LoadSubCatalogoTask bound to this fragment. Package-visible fields such as
 * catalogItems, listView and dialog are open to that task and to the retry listener. updateView
 * shows the empty message when catalogItems has no entries, showConnectDialog offers a reconnect,
 * and onDestroy cancels the pending task.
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
import com.quarovan.catalogo.data.SubcategoryList;
import com.quarovan.catalogo.help.ConnectionChecker;

/**
 * Subcategory catalog fragment.
 */
public class FragmentSubCatalogo extends  Fragment{
		

	
	/**
	 * Null unless the host activity implements StringSelectionListener.
	 */
	StringSelectionListener listener;	
	SubcategoryList catalogItems;
			
	TextView emptyView;
	TextView titleView;
	ListView listView;
	Dialog dialog;
	ConnectionChecker connectionChecker;
	AsyncTask task;
	Typeface typeface;
	String title;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Log.d(getClass().getName(), "[onAttach]");

		if (activity instanceof StringSelectionListener) {
			listener = (StringSelectionListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreateView]");
				
		View view = inflater.inflate(R.layout.fragment_catalogo, container, false);
		
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onActivityCreate]");

		super.onActivityCreated(savedInstanceState);		

	}

	

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();

		// cancel(true) interrupts a running load, and AsyncTask then skips onPostExecute for it.
		if (task != null) {
			task.cancel(true);
		}
	}
	/**
     * Checks if network connection is available.
     * 
     * @return true if successful, false otherwise
     */
   public final boolean checkConnection() {

        // Relies on getActivity(), so it only works while the fragment is attached.
        connectionChecker = new ConnectionChecker(getActivity());
        return connectionChecker.isConnected();
    }

   /**
    * Utility method to update empty view.
    */
  public final void updateView() {
	 // typeface is set in loadCatalog, so before that this passes null and keeps the default font;
	 // catalogItems must be non-null here.
	 emptyView.setTypeface(typeface);
      if (catalogItems.count() != 0) {
          emptyView.setText("");
      } else {
      	emptyView.setText(getResources().getString(R.string.cat_vacia));
          

      }
  }
    
	/**
     * Load Categories using AsyncTask.
     */
 public final void loadCatalog(String title) {
	  this.title = title;
	  titleView = (TextView) getView()
				.findViewById(R.id.tit_activity);
		
		// The font is loaded again on every loadCatalog call; showConnectDialog reads the same
		// field.
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"SeymourOne-Regular.ttf");
	  titleView.setTypeface(typeface);
	  titleView.setText(this.title);
	  
      // Found before the task starts; updateView writes to this label.
      emptyView = (TextView) getView().findViewById(R.id.list_empty);
      task = new LoadSubCatalogoTask(this);
      task.execute(new Void[0]);
 }

	/**
	 * Display dialog to connect to network
	 */
	static Dialog showConnectDialog(FragmentSubCatalogo fragment) {
		// Each call makes a new dialog and stores it in the field, replacing any earlier
		// reference; the Connect button's listener receives this fragment.
		fragment.dialog = new Dialog(fragment.getActivity());
		fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragment.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView textView = (TextView) fragment.dialog.findViewById(R.id.text);
		textView.setTypeface(fragment.typeface);
		textView.setText(R.string.dialog_connect);
		((Button) fragment.dialog.findViewById(R.id.Button_connect))
				.setOnClickListener(new SubCatalogoRefreshClickListener(fragment));
		fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		fragment.dialog.show();
		return fragment.dialog;
	}

}
