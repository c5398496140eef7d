/*
 * Loads the store list behind a spinner that cannot be cancelled. doInBackground checks the
 * connection and builds tiendasStore from the fragment's location, which must be set before
 * execute. onPostExecute binds the list to a TiendasAdapter with a click listener and updates the
 * view. When there is more than one store, it also sorts them by distance. When there is no
 * connection, it shows the fragment's connect dialog instead.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.StoreList;

final class TiendasLoadTask extends AsyncTask<Object, Object, Boolean> {

  private Dialog            dialog;
  final FragmentTiendas     fragment;

  private TiendasLoadTask(final FragmentTiendas fragment) {
    super();
    this.fragment = fragment;
  }

  TiendasLoadTask(final FragmentTiendas fragment, final byte ignored) {
    // The byte argument is ignored; the rest of the package calls this constructor.
    this(fragment);
  }

  protected final Boolean doInBackground(final Object... params) {
    boolean result;
    if(this.fragment.checkConnection()) {
      this.fragment.getActivity();
      this.fragment.tiendasStore = StoreList.create(this.fragment.location);
      result = true;
    }
    else {
      result = false;
    }

    return Boolean.valueOf(result);
  }

  protected final void onPostExecute(final Boolean loadSuccess) {
    super.onPostExecute(loadSuccess);
    Log.d(this.getClass().getName(), "[onPostExecute]");
    this.dialog.dismiss();
    if(loadSuccess.booleanValue()) {
      this.fragment.emptyView = (TextView)this.fragment.getView().findViewById(R.id.list_empty);
      this.fragment.getParentFragment();
      TiendasAdapter adapter = new TiendasAdapter(this.fragment);
      this.fragment.listView = (ListView)this.fragment.getView().findViewById(R.id.list);
      this.fragment.listView.setAdapter(adapter);
      this.fragment.listView.setOnItemClickListener(new TiendasItemClickListener(this));
      this.fragment.updateView();
      // Sorting is skipped for zero or one store. With three stores, for example, they are sorted,
      // and the adapter is set again and notified so the list is redrawn in the new order.
      if(this.fragment.tiendasStore.count() > 1) {
        this.fragment.tiendasStore.sortByDistance();
        this.fragment.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }
    }
    else {
      FragmentTiendas.showConnectDialog(this.fragment);
    }
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.dialog = new Dialog(this.fragment.getActivity(), R.style.StyledDialog);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.custom_spinner);
    // Back cannot close the spinner while the stores load.
    this.dialog.setCancelable(false);
    this.dialog.show();
  }
}
