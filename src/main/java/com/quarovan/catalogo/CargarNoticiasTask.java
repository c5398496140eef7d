/*
 * Loads the news list in the background behind a spinner dialog and then fills the Noticias grid.
 * onPreExecute shows the spinner. doInBackground checks connectivity and, when online, stores
 * NewsList.getInstance() in the activity's newsStore field. onPostExecute reads that shared field
 * through a new NoticiasAdapter and attaches the item listener, or shows the activity's connect
 * dialog when the result is false.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.NewsList;
import com.quarovan.catalogo.help.ConnectionChecker;

final class CargarNoticiasTask extends AsyncTask<Void, Integer, Boolean> {
  private Dialog dialog;

  final Noticias noticias;

  CargarNoticiasTask(final Noticias noticias) {
    super();
    this.noticias = noticias;
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();

    this.dialog = new Dialog(this.noticias, R.style.StyledDialog);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.custom_spinner);
    // Back presses cannot close the spinner; it is closed only by the dismiss calls in this task.
    this.dialog.setCancelable(false);
    this.dialog.show();
  }

  @Override
  protected final Boolean doInBackground(final Void... params) {
    Boolean result = false;
    this.noticias.helper = new ConnectionChecker(this.noticias);
    // Si hay conexión a Internet en este momento
    if (!this.noticias.helper.isConnected()) {
      this.dialog.dismiss();
    } else {
      // newsStore has to be set before onPostExecute builds the adapter, because NoticiasAdapter
      // reads this field for its count and for every row.
      this.noticias.newsStore = NewsList.getInstance();
      result = true;
    }
    return result;
  }

  @Override
  protected final void onPostExecute(final Boolean resultado) {
    super.onPostExecute(resultado);
    this.dialog.dismiss();
    // True only when a connection was found and newsStore was assigned; the offline path leaves
    // the default false.
    if (resultado) {
      // refill Noticias screen
      this.noticias.adapter = new NoticiasAdapter(this.noticias,
          this.noticias.getApplicationContext());
      this.noticias.grid = (GridView) this.noticias
          .findViewById(R.id.gridview);
      this.noticias.grid.setAdapter(this.noticias.adapter);
      // The listener receives this task rather than the activity, so it reaches the screen through
      // the task's noticias field.
      this.noticias.grid
          .setOnItemClickListener(new NoticiasItemClickListener(
              CargarNoticiasTask.this));

      // Runs only after the adapter is attached, so it sees the freshly loaded list.
      this.noticias.updateEmptyState();
    } else {
      Noticias.showConnectDialog(this.noticias);
    }
  }
}
