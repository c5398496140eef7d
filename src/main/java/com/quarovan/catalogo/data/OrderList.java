/*
 * Fetches the order headers of one client from the server and can mark an order finished. create
 * stores the client id in a static field, then builds a new instance whose constructor requests
 * that client's orders, replacing the previous instance. Each of up to 20 rows becomes an
 * OrderHeader with id, reference, status, date, VAT, shipping cost and total. finishOrder sends an
 * order id and a client id and, when the server reports success, updates the status of the
 * matching loaded headers.
 */
package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.OrderHeader;

public final class OrderList {
	
	ArrayList items = new ArrayList();  
	/**
	 * Read by loadOrders as the "idcliente" parameter, so it must be set before construction, as
	 * create does.
	 */
	static int clientId;
		
	private static OrderList instance = null;
	
	private OrderList() { 
		loadOrders();
	}
		
	/**
	 * There is no reuse check, so every call fetches the orders again.
	 */
	public static OrderList create(Integer userId) {
		OrderList.clientId = userId;
		instance = new OrderList();  
		return instance;
	}
	
	public final int getCount() {  
		return items.size();  
	}
	
	public final ArrayList getItems() { 
		return items; 
	} 
			
	private boolean loadOrders() {
		boolean resultado = false;
				
		ArrayList nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("idcliente", String.valueOf(clientId)));
		
		JsonHttpClient client = new JsonHttpClient();
		final JSONArray jData = client.fetchJsonArray(nameValuePairs, "http://catalog-demo.example/democatalogo/listapedidos.php");
				
		if (jData != null && jData.length() > 0) {
			try {
				// element 0 holds the row count, the rows follow from index 1
				int max = jData.getJSONObject(0).getInt("numero");
				
				// A reported count above 20 is cut to 20; later orders are not loaded.
				if (max > 20)
					max = 20 ;
		
				for (int i = 1; i <= max; i++) {							
					JSONObject jo = jData.getJSONObject(i);
					OrderHeader item = new OrderHeader();
					item.setId(Integer.valueOf(jo.getInt("id")));
					item.setReference(jo.getString("pedido"));
					item.setStatus(Integer.valueOf(jo.getInt("estado")));
					item.setDate(jo.getString("fecha"));
					item.setVat(Integer.valueOf(jo.getInt("iva")));
					item.setShippingCost(Double.valueOf(jo.getDouble("gastosenvio")));
					item.setTotal(Double.valueOf(jo.getDouble("precio")));					
					items.add(item);  
				}  
				
				resultado =  true;
			}catch(JSONException e) {
				e.printStackTrace(); 
			}
		} else
			Log.e("JSON  ", "ERROR");
		
		return resultado;			
	}
	
	/**
	 * Sends the clientId parameter, not the static field. Success means the first reply object has
	 * numero equal to 1. Any other value, an empty reply or a JSON error returns false and changes
	 * nothing. id is matched against each header's reference, not its numeric id, and every match
	 * gets status 0.
	 */
	public final boolean finishOrder(String id, int clientId) {
		boolean result = false;
			
		ArrayList nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("idcliente", String.valueOf(clientId)));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		
		JsonHttpClient client = new JsonHttpClient();
		final JSONArray jData = client.fetchJsonArray(nameValuePairs, "http://catalog-demo.example/democatalogo/finpedido.php");
		
		if (jData != null && jData.length() > 0) {
			try {
				int isOk = jData.getJSONObject(0).getInt("numero");
				
				if (isOk == 1) {
					for (int i = 0; i < items.size(); i++) {
						if (((OrderHeader) items.get(i)).getReference().equals(id))
						((OrderHeader) items.get(i)).setStatus(0);
					}
					
					result = true;
				}
			}catch(JSONException e) {
				e.printStackTrace(); 
			}
		} else
			Log.e("JSON  ", "ERROR");
		
		return result;
	}
}
