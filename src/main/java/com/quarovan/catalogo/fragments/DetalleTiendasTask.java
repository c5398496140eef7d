/*
 * Only checks the connection, behind a spinner that cannot be cancelled. When there is no
 * connection, onPostExecute shows the fragment's connect dialog; when there is one, it just closes
 * the spinner.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.R;

final class DetalleTiendasTask extends AsyncTask<Object, Object, Boolean> {

  private Dialog                dialog;
  final FragmentDetalleTiendas fragment;

  private DetalleTiendasTask(final FragmentDetalleTiendas fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * The byte argument is ignored; the rest of the package calls this constructor.
   */
  DetalleTiendasTask(final FragmentDetalleTiendas fragment, final byte ignored) {
    this(fragment);
  }

  protected final Boolean doInBackground(final Object... params) {
    boolean connectionSuccess;
    // The result is simply checkConnection(); no data is loaded in the background step.
    if(this.fragment.checkConnection()) {
      connectionSuccess = true;
    }
    else {
      connectionSuccess = false;
    }

    return Boolean.valueOf(connectionSuccess);
  }

  protected final void onPostExecute(final Boolean loadSuccess) {
    super.onPostExecute(loadSuccess);
    this.dialog.dismiss();
    if(!loadSuccess.booleanValue()) {
      FragmentDetalleTiendas.showConnectDialog(this.fragment);
    }
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.dialog = new Dialog(this.fragment.getActivity(), R.style.StyledDialog);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.custom_spinner);
    // Back cannot close the spinner while the check runs.
    this.dialog.setCancelable(false);
    this.dialog.show();
  }
}
