/*
 * Stand-in for the maps library's SupportMapFragment: no map is drawn. It shows an empty view
 * (a fragment declared in a layout must create one) and getMap() gives its one GoogleMap, which
 * keeps what the app hands it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	public final GoogleMap getMap() {
		return map;
	}
}
