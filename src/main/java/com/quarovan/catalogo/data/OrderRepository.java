package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.OrderLine;

/**
 * Modelo de datos que representa las lineas de un pedido remoto
 * 
 */

public final class OrderRepository {
	private static OrderRepository instance = null;
	ArrayList lines = new ArrayList();
	static String orderId;

	public static OrderRepository forOrder(String referencia) {
		orderId = referencia;
		instance = new OrderRepository();
		return instance;
	}
	/**
	 * Obtenemos el tamaño de items
	 * 
	 * @return lines.size()
	 */
	public final int size() {
		return lines.size();
	}

	/**
	 * Obtenemos los productos cargados en el modelo
	 * 
	 * @return products
	 */
	public final ArrayList getLines() {
		return lines;
	}

	/**
	 * Calculamos el precio total del pedido en curso
	 * 
	 * @return cant x price
	 */
	public final double getTotal() {
		Double total = Double.valueOf(0);
		if (lines.size() != 0) {
			for (int i = 1; i <= lines.size(); i++) {
				Double value = ((OrderLine) lines.get(i - 1)).getPrice() * ((OrderLine) lines
						.get(i - 1)).getQuantity();
				total += value;
			}
		}
		return total;
	}

	private OrderRepository() {
		loadLines();
	}
	/**
	 * Cargar datos desde el servidor remoto
	 * 
	 * @return true o false
	 */
	private boolean loadLines() {
		boolean result = true;

		List nvp = new ArrayList();
		nvp.add(new BasicNameValuePair("idpedido", orderId));

		JSONArray jsonArray = new JsonHttpClient().fetchJsonArray(nvp,
				"http://catalogo.example/democatalogo/lineapedidos.php");

		if (jsonArray != null && jsonArray.length() > 0) { 
			try {
				int arrayNumber;
				// El indice 0 almacena el total de items leidos en el array
				arrayNumber = jsonArray.getJSONObject(0).getInt("numero");
				for (int i = 1; i <= arrayNumber; i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					OrderLine line = new OrderLine();
					line.setId(Integer.valueOf(json.getInt("idproducto")));
					line.setName(json.getString("nombre"));
					line.setPrice(Double.valueOf(json.getDouble("precio")));
					line.setQuantity(Integer.valueOf(json.getInt("cantidad")));
					lines.add(line);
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
