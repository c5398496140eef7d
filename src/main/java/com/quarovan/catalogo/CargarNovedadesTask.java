/*
 * Loads recent products in the background behind a spinner dialog and then fills the Novedades
 * grid. doInBackground checks connectivity, computes a start date one month back, and stores
 * NoveltyList.getInstance(firstDate) in the activity's productStore field. onPostExecute builds
 * NovedadesProductAdapter over that shared field, attaches the item click listener and refreshes
 * the empty state and counter. When the result is false it shows the activity's connect dialog
 * instead.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.NoveltyList;
import com.quarovan.catalogo.help.ConnectionChecker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

final class CargarNovedadesTask extends AsyncTask<Void, Integer, Boolean> {

    private Dialog dialog;

    final Novedades novedades;

    CargarNovedadesTask(final Novedades novedades) {
        super();
        this.novedades = novedades;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.dialog = new Dialog(this.novedades, R.style.StyledDialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.custom_spinner);
        // Back presses cannot close the spinner, so the grid cannot be used until onPostExecute
        // closes it.
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    @Override
    protected final Boolean doInBackground(final Void... params) {
        Boolean result = false;
        this.novedades.helper = new ConnectionChecker(this.novedades);
        //Si hay conexión a Internet en este momento
        if (!this.novedades.helper.isConnected()) {
            this.dialog.dismiss();
        } else {
            // Starts from the current time; subtracting one month keeps the time of day, and
            // GregorianCalendar clamps the day, so a run on the 31st lands on the last day of a
            // shorter previous month.
            final Calendar now = new GregorianCalendar();
            now.add(Calendar.MONTH, -1);
            // HH gives a 24-hour clock, so afternoon times are not confused with morning ones in
            // the string sent to NoveltyList.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String firstDate = sdf.format(now.getTime());

            //Conectar con la base de datos y recoger la información necesaria
            this.novedades.productStore = NoveltyList.getInstance(firstDate);
            result = true;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Boolean resultado) {
        super.onPostExecute(resultado);
        this.dialog.dismiss();
        // True only when a connection existed and productStore was assigned.
        if (resultado) {
            //Refill Novedades screen
            this.novedades.adapter = new NovedadesProductAdapter(this.novedades, this.novedades.getApplicationContext());
            this.novedades.grid = (GridView) this.novedades.findViewById(R.id.gridview);
            this.novedades.grid.setAdapter(this.novedades.adapter);
            // The listener is given this task and reads productStore through task.novedades when
            // an item is tapped.
            this.novedades.grid.setOnItemClickListener(new NovedadesItemClickListener(CargarNovedadesTask.this));
            this.novedades.updateEmptyState();
            this.novedades.updateCounter();
        } else {
            Novedades.showConnectDialog(this.novedades);
        }
    }
}
