/*
 * Registers the device for Google Cloud Messaging in the background. It gets or reuses the
 * GoogleCloudMessaging instance kept on the Splash and asks it for a registration id. It reports
 * that id through Splash.registerDevice and, if that succeeds, saves it with
 * Splash.storeRegistrationId. The status text goes to onPostExecute, which calls HelpUtils.post
 * without reading it.
 */
package com.quarovan.catalogo;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.quarovan.catalogo.help.HelpUtils;

import java.io.IOException;

final class GcmRegisterTask extends AsyncTask {
	
	// Id del proyecto en la Google API Console
    private static final String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
	
	final Splash splash;

	private GcmRegisterTask(Splash splash) {
      super();
      this.splash = splash;
	}

	GcmRegisterTask(Splash splash, byte marker) {
      this(splash);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String responseString = registerDevice();
		return responseString;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		splash.getApplicationContext();
		HelpUtils.post();
	}

	
	/**
     * Registra en el servidor GCM.
     */
    private String registerDevice() {
        String result = "";
        Boolean registroOk = false;
        try {
            // The instance is created once and kept on the Splash, so later runs reuse it.
            if (splash.gcm == null) {
            	splash.gcm = GoogleCloudMessaging.getInstance(splash.getApplicationContext());
            }
            // register blocks on the network and may throw IOException, which is caught below.
            splash.registrationId = splash.gcm.register(PROJECT_NUMBER);
            
            splash.getApplicationContext();
            registroOk = Splash.registerDevice(splash.registrationId);
            // The id is saved locally only after Splash.registerDevice accepts it. Otherwise
            // result stays empty.
            if (registroOk) {
				splash.getApplicationContext();
				Splash.storeRegistrationId(splash, splash.registrationId);
            	result = "Dispositivo registrado, idRegistro="+splash.registrationId;
            }
        } catch (IOException ex) {
        	// An I/O failure becomes an error message and is not rethrown.
        	result = "Error registro CGM:" + ex.getMessage();
        }
        return result;
    }
}
