/*
 * Fetches one product's details from the remote catalogue service into a ProductDetail, and sends
 * stock changes back to it. loadProduct stores the id in a static field before building a new
 * instance, whose constructor runs the request synchronously, so the call blocks until the reply
 * arrives. Replies are JSON arrays whose element 0 holds a record count under "numero", with the
 * records themselves at indices 1 and up.
 */
package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.ProductDetail;

/*
 * Obtiene datos desde una base de datos remota
 */

public final class ProductDetailRepository {
	private static ProductDetailRepository instance = null;
	private ProductDetail detail;
	private static int productId;

	/**
	 * Each call replaces the shared instance. getDetail stays null if the reply is empty,
	 * unreadable or holds zero records.
	 */
	public static ProductDetailRepository loadProduct(int referencia) {
		productId = referencia;
		instance = new ProductDetailRepository();
		return instance;
	}

	private ProductDetailRepository() {
		loadDetail();
	}

	public final ProductDetail getDetail() {
		return detail;
	}

	private boolean loadDetail() {
		boolean result = true;

		List nvp = new ArrayList();
		nvp.add(new BasicNameValuePair("id", String.valueOf(productId)));

		JSONArray jsonArray = new JsonHttpClient().fetchJsonArray(nvp,
				"http://catalogo.example/democatalogo/detalleproducto.php");

		// A null or empty reply counts as a failure and is logged.
		if (jsonArray != null && jsonArray.length() > 0) { 
			try {
				int arrayNumber;
				// El indice 0 almacena el total de items leidos en el array
				arrayNumber = jsonArray.getJSONObject(0).getInt("numero");
				// With a count above 1, each record overwrites detail, so the last one read is
				// kept. A missing key, or a count larger than the array, throws JSONException,
				// which leaves detail as filled so far.
				for (int i = 1; i <= arrayNumber; i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					detail = new ProductDetail();
					detail.setId(Integer.valueOf(json.getInt("id")));
					detail.setName(json.getString("nombre"));
					detail.setDescription1(json.getString("descripcion1"));
					detail.setDescription21(json.getString("descripcion21"));
					detail.setDescription22(json.getString("descripcion22"));
					detail.setDescription23(json.getString("descripcion23"));
					detail.setDescription24(json.getString("descripcion24"));
					detail.setDescription25(json.getString("descripcion25"));
					detail.setStock(Integer.valueOf(json.getInt("existencias")));
					detail.setCategory(json.getString("categoria"));
					detail.setPrice(Double.valueOf(json.getDouble("precio")));
					detail.setOfferPrice(Double.valueOf(json.getDouble("preciooferta")));
					detail.setMinQuantity(Integer.valueOf(json.getInt("cantmin")));
					detail.setTimestamp(json.getString("tmsp"));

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

	/**
	 * Actualización del stock remoto
	 * 
	 * @param mProduct
	 *            Producto
	 * @return Si se ha actualizado
	 */
	public static boolean updateStock(ProductDetail mProduct) {
		// The update succeeds only when element 0 of the reply reports a count of exactly 1. Any
		// other count, an empty reply or a parse error returns false.
		boolean result = false;

		List nvp = new ArrayList();
		nvp.add(new BasicNameValuePair("id", mProduct.getId().toString()));
		nvp.add(new BasicNameValuePair("existencias", mProduct.getStock()
				.toString()));

		JSONArray jsonArray = new JsonHttpClient().fetchJsonArray(nvp,
				"http://catalogo.example/democatalogo/updateprod.php");

		if (jsonArray != null && jsonArray.length() > 0) { 
			try {
				int arrayNumber;

				arrayNumber = jsonArray.getJSONObject(0).getInt("numero");
				if (arrayNumber == 1) {
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = false;
			}
		} else {
			Log.e("JSON  ", "ERROR");
		}
		return result;
	}

}
