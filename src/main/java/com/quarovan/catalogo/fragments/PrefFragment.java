/*
 * Lists preference entries from two string-array resources and forwards selections to the host.
 * onActivityCreated reloads the names and icons, then binds a PrefAdapter and a
 * PrefItemClickListener built on this fragment. It sets the empty text from the name count. The
 * listener comes from the activity on attach when it implements OnPrefSelectedListener, or later
 * from setListener.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;

import java.util.ArrayList;
import java.util.List;

public class PrefFragment extends Fragment {
	OnPrefSelectedListener listener;
	/**
	 * Matched to prefIcons only by resource order; nothing checks that the two arrays have equal
	 * length.
	 */
	List<String> prefNames = new ArrayList<String>();
	List<String> prefIcons = new ArrayList<String>();
	
	private ListView listView;
	private TextView emptyView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Log.d(getClass().getName(), "[onAttach]");

		if (activity instanceof OnPrefSelectedListener) {
			listener = (OnPrefSelectedListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreateView]");

		View view = inflater.inflate(R.layout.fragment_preferences, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onActivityCreate]");

		super.onActivityCreated(savedInstanceState);
		
		// filled anew each time the view is made again
		this.prefIcons.clear();
		this.prefNames.clear();
		String icon_array[] = getResources().getStringArray(R.array.pref_array_icon);

		for (int i = 0; i < icon_array.length; i++) {
			this.prefIcons.add(icon_array[i]);

		}

		String pref_array[] = getResources().getStringArray(R.array.pref_array);

		for (int i = 0; i < pref_array.length; i++) {
			this.prefNames.add(pref_array[i]);

		}
		emptyView = (TextView) getView().findViewById(R.id.list_empty);
		listView = (ListView) getView().findViewById(R.id.list);

		getParentFragment();
		// Both lists are filled before this point, so an adapter built on the fragment finds them
		// complete.
		listView.setAdapter(new PrefAdapter(this));
		listView.setOnItemClickListener(new PrefItemClickListener(this));
		 // Only the name count decides the empty text; with no names it shows pedidos_vacia.
		 if (prefNames.size() != 0) {
	            emptyView.setText("");
	        } else {
	        	emptyView.setText(getResources().getString(R.string.pedidos_vacia));
	            

	        }

	}

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();

	}
	
	/**
	 * Replaces any listener taken from the activity in onAttach; null is accepted.
	 */
	public final void setListener(OnPrefSelectedListener listener){
		this.listener = listener;
	}

	
	
}
