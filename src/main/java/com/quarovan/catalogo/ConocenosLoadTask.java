/*
 * Loads the Conocenos screen's data in the background behind a spinner the user cannot dismiss.
 * doInBackground returns true only when ConnectionChecker reports a connection and loadData has
 * run. onPostExecute then dismisses the spinner and calls showData only on true, so nothing is
 * shown when offline.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.help.ConnectionChecker;

final class ConocenosLoadTask extends AsyncTask
{

    private ConocenosLoadTask(Conocenos c)
    {
        super();
        conocenos = c;
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new Dialog(conocenos, R.style.StyledDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_spinner);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected final Object doInBackground(Object aobj[])
    {
        conocenos.connectionChecker = new ConnectionChecker(conocenos);
        boolean flag = false;
        // The checker is rebuilt on each run and stored on the activity before it is queried.
        boolean flag1 = conocenos.connectionChecker.isConnected();
        Boolean boolean1 = null;
        boolean flag2 = false;
        if (!flag1)
        {
            progressDialog.dismiss();
            flag2 = false;
        } else
        {
            flag2 = true;
        }
        if (flag2)
        {
            conocenos.loadData();
            flag = true;
        }
        if (flag)
        {
            boolean1 = true;
        } else
        {
            boolean1 = false;
        }
        return boolean1;
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        super.onPostExecute(boolean1);
        progressDialog.dismiss();
        if (boolean1)
            conocenos.showData();
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    ConocenosLoadTask(Conocenos c, byte byte0)
    {
        this(c);
    }

    final Conocenos conocenos;
    private Dialog progressDialog;
}
