/*
 * Loads the favorites store in the background behind a non-cancelable spinner, then wires the grid
 * to it. doInBackground checks connectivity and, if connected, obtains the FavoritesRepository
 * instance into favoritesStore. On success, onPostExecute closes the spinner, creates the adapter,
 * attaches it and the item click listener to the grid, and refreshes the empty view and counter.
 * Without a connection it shows the connect dialog instead.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.FavoritesRepository;
import com.quarovan.catalogo.help.ConnectionChecker;

final class FavoritosLoadTask extends AsyncTask {
    private Dialog dialog;
    final Favoritos favoritos;

    private FavoritosLoadTask(Favoritos favoritos) {
        this.favoritos = favoritos;
    }

    /**
     * The byte argument is unused; it only separates this constructor from the private one.
     */
    FavoritosLoadTask(Favoritos favoritos, byte unused) {
        this(favoritos);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(favoritos, R.style.StyledDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_spinner);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected final Object doInBackground(Object... args) {
        boolean connected = true;
        boolean result = false;
        // check network connection
        favoritos.helpManager = new ConnectionChecker(favoritos);
        connected = favoritos.helpManager.isConnected();
        if (!connected)
            dialog.dismiss();
        // do the work
        if (connected) {
            favoritos.favoritesStore = FavoritesRepository.getInstance(favoritos.getApplicationContext());
            result = true;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object o) {
        boolean ok = (Boolean) o;
        super.onPostExecute(ok);
        dialog.dismiss();
        // go ahead
        if (ok) {
            // The adapter is built only here, after favoritesStore is set, because its getCount
            // reads the store.
            favoritos.adapter = new FavoritosAdapter(favoritos, favoritos.getApplicationContext());
            favoritos.gridView = (GridView) favoritos.findViewById(R.id.gridview);
            favoritos.gridView.setAdapter(favoritos.adapter);
            // The click listener keeps a reference to this task so it can reach the activity and
            // its store.
            favoritos.gridView.setOnItemClickListener(new FavoritosItemClickListener(this));
            favoritos.updateEmptyView();
            favoritos.updateCounter();
        }
        else Favoritos.showConnectDialog(favoritos);
    }
}
