/*
 * Loads the shop settings at startup and, when a user is remembered, refreshes that user's
 * account, then hands over to MainActivity. doInBackground checks connectivity and calls
 * loadGeneralData. That method saves the settings in the local generales table and calls
 * loadClientData when s.usuario is set. On success, onPostExecute reads the saved GCM registration
 * id and starts a GcmRegisterTask when the id is empty. It then opens MainActivity with
 * s.launchState and finishes the splash. Otherwise it shows the connection dialog.
 */
package com.quarovan.catalogo;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SplashLoadTask extends AsyncTask {
	
	final Splash s;

	private SplashLoadTask(Splash splash) {
      super();
      this.s = splash;
	}

	SplashLoadTask(Splash splash, byte marker) {
      this(splash);
	}

	@Override
	protected final void onPreExecute() {
	    super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		boolean conexion;
		Boolean resultado = false;
        
		// Se comprueba la conexión a Internet
        this.s.helper = new ConnectionChecker(this.s);
        conexion = this.s.helper.isConnected();
        
        // When offline, loading is skipped and resultado stays false, which leads to the
        // connection dialog.
        if(conexion) {
        	// Obtenemos los datos generales de la BD remota
	        if (loadGeneralData())
	        	resultado = true;
        }
		
		return resultado;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Boolean resultado = (Boolean)result;
		super.onPostExecute(resultado);
        if (resultado) {
        	this.s.getApplicationContext();
        	this.s.registrationId = Splash.getRegistrationId(this.s);
        	// An empty saved id means the device has no registration yet. Registration runs in the
        	// background while MainActivity is started right away.
        	if(this.s.registrationId.equals(""))
        		new GcmRegisterTask(s, (byte) 0).execute(null, null, null);
        	Intent intent = new Intent();
            intent.setClass(this.s.getApplicationContext(), MainActivity.class);
            // Uses the same extra key that the cart's continue-shopping button sets to 1.
            intent.putExtra("extra", this.s.launchState);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    this.s.startActivity(intent);
		    this.s.finish();
        } else {
        	Splash.showConnectDialog(this.s);
        }
        
	}
	
	/**
     * Obtiene los datos de la configuración de la tienda.
     * 
     * @return	datos cargados
     */
    private boolean loadGeneralData() {
        long success = 0;
        Boolean correcto = false;
        JSONArray jArray;
        List<NameValuePair> nvPares = new ArrayList<NameValuePair>();
        // The request sends a categoria parameter holding a single space.
        nvPares.add(new BasicNameValuePair("categoria", " "));

        JsonHttpClient jParser = new JsonHttpClient();
        
        jArray = jParser.fetchJsonArray(nvPares,"http://shop.example/democatalogo/generales.php");

        // A null or empty array counts as failure, so the method returns false.
        if(jArray != null && jArray.length() > 0 ){
            DatabaseManager bbdd = new DatabaseManager(s.getApplicationContext());
            bbdd.open();
            try {
                // The settings are read from the array element at index 1.
                JSONObject obj = jArray.getJSONObject(1);

                // Guardar valores en BD propia
                ContentValues nuevoRegistro = new ContentValues();

                nuevoRegistro.put("iva", obj.getString("iva") );
                nuevoRegistro.put("gastosenvio", obj.getString("gastosenvio") );
                nuevoRegistro.put("pedidomin", obj.getString("pedidomin") );
                nuevoRegistro.put("mail", obj.getString("mail") );
                nuevoRegistro.put("telf1", obj.getString("telf1") );
                nuevoRegistro.put("telf2", obj.getString("telf2") );
                // The table is cleared before the insert, so it keeps one settings row.
                bbdd.delete("generales",null);
                success = bbdd.insert("generales", nuevoRegistro);
                // The insert result must equal 1 to go on. Any other value closes the database and
                // returns false.
                if(success == 1) {
                    // With no remembered user there is nothing more to load.
                    if(s.usuario != null) {
                    	if (loadClientData()) {
                    		// Tenemos todo; terminar
                    		bbdd.close();
                    		correcto = true;
                    	} else {
                    		// No se han podido obtener datos del cliente; cerrar sesión y continuar
                    		bbdd.delete("clientes", null);
                    		s.clienteId = 0;
                    		s.usuario = null;
                    		s.correo = null;
                    		s.direccion = null;
                    		s.poblacion = null;
                    		bbdd.close();
                    		correcto = true;
                    	}
                    } else {
                    	// No hay usuario conectado; todo correcto
                    	bbdd.close();
                    	correcto = true;
                    }
                } else {
                    bbdd.close();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                bbdd.close();
            }
        } else {
            Log.e("Splash","JSON ERROR");
        }
        return correcto;
    }
    
    /**
     * Obtiene los datos de la cuenta del cliente.
     * 
     * @return	datos cargados
     */
    private boolean loadClientData() {
    	Boolean resultado = false;
    	// Obtener datos del usuario logueado
        JSONArray jArray;
        List<NameValuePair> nvPares = new ArrayList<NameValuePair>();
        // The lookup sends the stored user name.
        nvPares.add(new BasicNameValuePair("usuario", s.usuario));
        JsonHttpClient jParser = new JsonHttpClient();
        jArray = jParser.fetchJsonArray(nvPares,"http://shop.example/democatalogo/consultarusuario.php");
        if(jArray != null && jArray.length() > 0 ){
        	try {
        		// Element 0 holds the match count. The account is read from element 1 only when
        		// the count is exactly 1.
        		JSONObject obj = jArray.getJSONObject(0);
        		int hayCliente = obj.getInt("numero");
        		if(hayCliente == 1) {
        			JSONObject clientObj = jArray.getJSONObject(1);
        			
        			// The session fields on the Splash are overwritten with the server values.
        			s.clienteId = clientObj.getInt("idcliente");
        			s.usuario = clientObj.getString("usuario");
        			s.correo = clientObj.getString("correo");
        			s.direccion = clientObj.getString("direccion");
        			s.poblacion = clientObj.getString("poblacion");
        			
        			resultado = true; 
        		}
        	} catch (JSONException e2) {
                e2.printStackTrace();
            } 
        } else
            Log.e("JSON  ","ERROR");

        // Returns false when there is no match, an empty reply or a JSON error, and the session
        // fields are then left untouched.
        return resultado;
    }
}
