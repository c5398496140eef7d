/*
 * Loads the category catalog behind a spinner that cannot be cancelled. doInBackground checks the
 * connection and stores CategoryRepository.getInstance() in the fragment's catalogItems.
 * onPostExecute then binds the list to a CategoriaAdapter and an item click listener, or shows the
 * fragment's connect dialog when there is no connection.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.CategoryRepository;

final class CatalogoLoadTask extends AsyncTask<Object, Object, Boolean> {

  private Dialog            dialog;
  final FragmentCatalogo catalogoFragment;

  private CatalogoLoadTask(final FragmentCatalogo catalogoFragment) {
    super();
    this.catalogoFragment = catalogoFragment;
  }

  /**
   * The byte argument is ignored; the rest of the package calls this constructor.
   */
  CatalogoLoadTask(final FragmentCatalogo catalogoFragment, final byte ignored) {
    this(catalogoFragment);
  }

  protected final Boolean doInBackground(final Object... params) {
    boolean result;
    if (this.catalogoFragment.checkConnection()) {
      this.catalogoFragment.getActivity();
      // Must be set before onPostExecute builds the adapter, because the adapter's count and rows
      // read catalogItems.
      this.catalogoFragment.catalogItems = CategoryRepository.getInstance();
      result = true;
    } else {
      result = false;
    }

    return Boolean.valueOf(result);
  }

  protected final void onPostExecute(final Boolean loadSuccess) {
    super.onPostExecute(loadSuccess);
    this.dialog.dismiss();
    if (loadSuccess.booleanValue()) {
      this.catalogoFragment.emptyView = (TextView) this.catalogoFragment.getView().findViewById(R.id.list_empty);
      this.catalogoFragment.catalogList = (ListView) this.catalogoFragment.getView().findViewById(R.id.list);
      this.catalogoFragment.getParentFragment();
      this.catalogoFragment.catalogList.setAdapter(new CategoriaAdapter(this.catalogoFragment));
      // The click listener receives this task and reaches the fragment through it.
      this.catalogoFragment.catalogList.setOnItemClickListener(new CategoriaItemClickListener(this));
      this.catalogoFragment.updateEmptyState();
    } else {
      FragmentCatalogo.showConnectDialog(this.catalogoFragment);
    }
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.dialog = new Dialog(catalogoFragment.getActivity(), R.style.StyledDialog);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.custom_spinner);
    // Not cancelable, so Back cannot close the spinner while the catalog loads.
    this.dialog.setCancelable(false);
    this.dialog.show();
  }
}
