/*
 * Fetches the store list from a remote JSON endpoint and turns each entry into a Tienda with its
 * whole-kilometre distance from the user, keeping the result in one process-wide instance. create
 * must store the user location in the static field before the constructor runs, because loadStores
 * reads it for every distance. sortByDistance sorts the same list that getStores returns, in
 * place, so callers holding that list see the new order.
 */
package com.quarovan.catalogo.data;

import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.Tienda;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreList {
	
	/**
	 * Shared by every instance and read inside loadStores, so create assigns it before any
	 * construction.
	 */
	static Location userLocation;
	/**
	 * Replaced by a fresh Location for each store during loading; after a load it holds the last
	 * store's position.
	 */
	static Location storeLocation;
	
	ArrayList stores = new ArrayList();
	
	private static StoreList instance = null;
	/**
	 * Records whether the constructor's load succeeded; create builds a new instance while this is
	 * false.
	 */
	private boolean loaded;
	
	private StoreList() {
		loaded = loadStores();
	}
	
	/**
	 * Later calls update userLocation but return the existing instance, so distances already
	 * stored are not recomputed; an instance whose load failed is loaded again.
	 */
	public static StoreList create(Location userloc) {
		userLocation = userloc;
		if (instance == null || !instance.loaded) {
			// Building a new instance waits for fetchJsonArray before create returns.
			instance = new StoreList();
			return instance;
		} else {
			return instance;
		}
		
	}
	
	public final int count() {
		return this.stores.size();
	}
	
	public final ArrayList getStores() {
		return this.stores;
	}
	
	public final ArrayList sortByDistance() {
		// A new comparator is built per call; equal distances compare as 0, so their relative
		// order is left to the sort.
		Collections.sort(this.stores, new DistanceComparator(this));
		return this.stores;
	}
	
	private boolean loadStores(){
		boolean result = true;
		//  cargo las tiendas
		ArrayList<NameValuePair> param1 = new ArrayList<NameValuePair>();
		param1.add(new BasicNameValuePair("categoria", " "));
		JsonHttpClient jsonParser = new JsonHttpClient();
		JSONArray jsonStores;
		jsonStores = jsonParser.fetchJsonArray(param1, "http://store-host.example/democatalogo/listatiendas.php");
		if (jsonStores != null && jsonStores.length() > 0) {
			try {
				// Element 0 carries the count in "numero" and stores sit at indexes 1 to numero,
				// so [{numero:2}, s1, s2] gives two stores; a count beyond the array throws
				// JSONException, which fails the load while keeping stores already added.
				int numero = jsonStores.getJSONObject(0).getInt("numero");
				for (int i = 1; i <= numero; i++) {
					JSONObject c = jsonStores.getJSONObject(i);
					Tienda tienda = new Tienda();
					tienda.setId(c.getString("id"));
					tienda.setNombre(c.getString("nombre"));
					tienda.setCiudad(c.getString("ciudad"));
					tienda.setDireccion(c.getString("direccion"));
					tienda.setTelefono1(c.getString("telefono1"));
					tienda.setTelefono2(c.getString("telefono2"));
					tienda.setCorreo(c.getString("correo"));
					tienda.setHorario1(c.getString("horario1"));
					tienda.setHorario2(c.getString("horario2"));
					tienda.setComentarios(c.getString("comentarios"));
					tienda.setLat(c.getDouble("lat"));
					tienda.setLon(c.getDouble("lon"));
					storeLocation = new Location("");
					storeLocation.setLatitude(tienda.getLat());
					storeLocation.setLongitude(tienda.getLon());
					// distanceTo returns metres, so dividing by 1000 gives kilometres, and the
					// cast truncates: 2750 m becomes 2.75 and then 2.
					float distance = storeLocation.distanceTo(userLocation)/1000;
					int distanceInt = (int) distance;
					tienda.setDistancia(String.valueOf(distanceInt));
					this.stores.add(tienda);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = false;
			}
		} else {
			Log.e("JSON  ", "ERROR");
			result = false;
		}

		return result;
	}

}
