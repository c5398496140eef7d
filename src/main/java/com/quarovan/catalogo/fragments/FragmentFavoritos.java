/*
 * Inflates the favourites layout and, once its activity is created, loads the custom font used by
 * the other screens. The host activity becomes the callback only when it implements
 * FavoritosListener. onDestroy cancels loadTask when it is set.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovan.catalogo.R;

public class FragmentFavoritos extends Fragment {

	private FavoritosListener callback;
	
    //fonts
    Typeface font;
    
    // tasks
    private AsyncTask loadTask;
    
	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(this.getClass().getName(), "[onAttach]");
        // The callback stays null unless the activity implements FavoritosListener.
        if (activity instanceof FavoritosListener) {
        	this.callback = (FavoritosListener) activity;
        }
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onCreateView]");
        View root = inflater.inflate(R.layout.fragment_favoritos, container, false);
    	return root;
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onActivityCreate]");
        super.onActivityCreated(savedInstanceState);
        // Loading the font needs the fragment's resources, which are reached here after
        // super.onActivityCreated.
        font = Typeface.createFromAsset(this.getResources().getAssets(), "SeymourOne-Regular.ttf");

    }
	
	@Override
    public void onDestroy() {
        Log.d(this.getClass().getName(), "[onDestroy]");
        super.onDestroy();
        // The null check covers a fragment destroyed before any task was started.
        if (this.loadTask != null) {
        	this.loadTask.cancel(true);
        }
    }
}
