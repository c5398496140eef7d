/*
 * Loads the products of one category into a list that can be sorted in place by price or name.
 * getInstance stores the category in a static field, then builds a new instance. Each call
 * therefore sends a new request with the "categoria" parameter and replaces the previous list. No
 * cap is applied to the row count, so every row the count reports is read.
 */
package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.Product;

public final class ProductList {
	
	ArrayList items = new ArrayList();  
	
	/**
	 * Must be set before the constructor runs, because loadProducts sends it.
	 */
	private static String category;
		
	private static ProductList instance = null;
	
	private ProductList() { 
		loadProducts();
	}
		
	public static ProductList getInstance(String cat) {
		category = cat;
		instance = new ProductList();  
		return instance;
	}
	
	public final int getCount() {  
		return items.size();  
	}
	
	public final ArrayList getItems() { 
		return items; 
	} 
	
	/**
	 * Sorts in place, ascending for order 0 and descending otherwise, and returns the same list
	 * object.
	 */
	public final ArrayList sortByPrice(int order) {
		Collections.sort(items,
				new ProductPriceComparator(this, order));
		return items;
	}

	public final ArrayList sortByName(int order) {
		Collections.sort(items, new ProductNameComparator(this, order));
		return items;
	}
	
	private boolean loadProducts() {
		boolean resultado = false;
		
		ArrayList nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("categoria", category));
		
		JsonHttpClient client = new JsonHttpClient();
		final JSONArray jData = client.fetchJsonArray(nameValuePairs, "http://catalog-demo.example/democatalogo/listaproductos.php");
		
		if (jData != null && jData.length() > 0) {
			try {
				// element 0 holds the row count, the rows follow from index 1
				int max = jData.getJSONObject(0).getInt("numero");
		
				// A count of 35 reads indices 1 to 35. A count larger than the rows present throws
				// a JSONException, which keeps the rows read so far.
				for (int i = 1; i <= max; i++) {							
					JSONObject jo = jData.getJSONObject(i);
					Product item = new Product();
					item.setId(Integer.valueOf(jo.getInt("id")));
					item.setName(jo.getString("nombre"));
					item.setPrice(Double.valueOf(jo.getDouble("precio")));
					item.setOfferPrice(Double.valueOf(jo.getDouble("preciooferta")));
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
}
