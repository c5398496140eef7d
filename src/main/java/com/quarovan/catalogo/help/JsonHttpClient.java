/*
 * POSTs form parameters to a URL and parses the reply as a JSON array. fetchJsonArray sends the
 * request with the shared timeouts and keeps the response stream in a field. readResponse then
 * reads that stream into the result field, dropping a fixed seven-character prefix, the stream is
 * closed, and parseJsonArray parses the field. Every failure is swallowed, so a request that yields
 * no stream or a body that does not parse makes fetchJsonArray return null.
 */
package com.quarovan.catalogo.help;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;

public final class JsonHttpClient {
	InputStream responseStream = null;
	String result = "";

	public final JSONArray fetchJsonArray(List<? extends NameValuePair> params, String url) {
		JSONArray jsonarray;
		// each call reads only its own reply
		responseStream = null;
		result = "";
		// Enviar parámetros al servidor
		HttpPost httppost;
		try {
			httppost = new HttpPost(url);
			// A null list sends a POST with no body.
			if (params != null) {
				UrlEncodedFormEntity urlencodedformentity = new UrlEncodedFormEntity(
						params);
				httppost.setEntity(urlencodedformentity);
			}
			HttpParams httpparams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpparams, 
					AppConstants.CONNECT_TIMEOUT.intValue());
			HttpConnectionParams.setSoTimeout(httpparams, 
					AppConstants.READ_TIMEOUT.intValue());
			// Each request gets a new client; connecting and waiting for data are each bounded at
			// 5000 ms.
			HttpResponse httpresponse = (new DefaultHttpClient(httpparams))
					.execute(httppost);
			HttpEntity response = httpresponse.getEntity();
			responseStream = response.getContent();
		} catch (Exception ex) {
		}

		// convert response to string
		if (responseStream != null) {
			readResponse();
			try {
				responseStream.close();
			} catch (Exception e) {
			}
			jsonarray = parseJsonArray();
		} else
			jsonarray = null;
		return jsonarray;
	}

	private void readResponse() {
		StringBuilder sb;
		BufferedReader reader;
		try {
			reader = new BufferedReader(new InputStreamReader(responseStream,
					"utf-8"), 8);
			sb = new StringBuilder();
		} catch (Exception e) {
			return;
		}

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// readLine strips line breaks, so each line gets "\n" back; a body of "ab" becomes
				// "ab\n".
				sb.append(line + "\n");
			}
			result = sb.toString();
			// substring(7), here and below, drops the first seven characters; if the text is
			// shorter, this line throws, the catch swallows it, and result keeps the unstripped
			// text.
			Log.e("getjsonarray", "result=" + result.substring(7));
			result = result.substring(7);
			Log.e("getjsonarray", "result()=" + result);

		} catch (Exception e) {
		}

	}

	private JSONArray parseJsonArray() {
		JSONArray jArray = null;
		try {
			// An empty or non-array result throws JSONException, and null is returned.
			jArray = new JSONArray(result);
		} catch (JSONException e1) {
			
		}
		return jArray;
	}
}
