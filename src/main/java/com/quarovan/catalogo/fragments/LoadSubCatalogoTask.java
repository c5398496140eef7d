/*
 * Loads the subcategories for a FragmentSubCatalogo in the background behind a spinner dialog the
 * user cannot dismiss. doInBackground checks the fragment's connection and fills f.catalogItems
 * from SubcategoryList.create with f.title. onPostExecute then looks up the list views, attaches a
 * SubCatalogoAdapter that reads catalogItems and a SubCatalogoItemClickListener, and calls
 * updateView. With no connection nothing is loaded and showConnectDialog is shown instead.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.SubcategoryList;

/**
 * Tarea en segundo plano para cargar las subcategorías y mostrarlas en la vista del fragmento.
 * 
 * @see FragmentSubCatalogo
 */
final class LoadSubCatalogoTask extends AsyncTask<Void, Void, Boolean> {

    final FragmentSubCatalogo f;
    private Dialog dialog;

    LoadSubCatalogoTask(FragmentSubCatalogo fragment) {
        f = fragment;
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(f.getActivity(), R.style.StyledDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setContentView(R.layout.custom_spinner);
        dialog.setCancelable(false);

        dialog.show();
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        if (f.checkConnection()) {
            f.getActivity();
        	f.catalogItems = SubcategoryList.create(f.title);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        dialog.dismiss();

        if (result) {
            // The views are bound only after catalogItems has been filled, because the adapter
            // reads it on every getCount and getView call.
            f.emptyView = (TextView) f.getView().findViewById(R.id.list_empty);
            f.listView = (ListView) f.getView().findViewById(R.id.list);

            //Crea el adapter y asigna
            f.getParentFragment();
            f.listView.setAdapter(new SubCatalogoAdapter(f));
            f.listView.setOnItemClickListener(new SubCatalogoItemClickListener(LoadSubCatalogoTask.this));
            f.updateView();

        } else {
            FragmentSubCatalogo.showConnectDialog(f);
        }
    }
}
