/*
 * Runs a product search on the server and holds up to 20 matching Product items, which can be
 * sorted in place by price or name. getInstance stores the search term in a static field, then
 * builds a new instance. Each call therefore repeats the request and replaces the previous
 * results. Each row gives a product with id, name, price and offer price.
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

public final class SearchList {
	
	ArrayList items = new ArrayList();  
	
	private static String query;
		
	private static SearchList instance = null;
	
	private SearchList() { 
		loadResults();
	}
		
	public static SearchList getInstance(String q) {
		query = q;
		instance = new SearchList();  
		return instance;
	}
	
	public final int getCount() {  
		return items.size();  
	}
	
	public final ArrayList getItems() { 
		return items; 
	} 
	
	/**
	 * Sorts the results in place, ascending for order 0 and descending otherwise, and returns the
	 * same list.
	 */
	public final ArrayList sortByPrice(int order) {
		Collections.sort(items,
				new SearchPriceComparator(this, order));
		return items;
	}

	public final ArrayList sortByName(int order) {
		Collections.sort(items, new SearchNameComparator(this, order));
		return items;
	}
			
	private boolean loadResults() {
		boolean resultado = false;
		
		ArrayList nameValuePairs = new ArrayList();
		// Wraps the term in percent signs, so "tea" is sent as "%tea%".
		nameValuePairs.add(new BasicNameValuePair("query", "%" + query + "%"));
		
		JsonHttpClient client = new JsonHttpClient();
		final JSONArray jData = client.fetchJsonArray(nameValuePairs, "http://catalog-demo.example/democatalogo/searchproductos.php");
		
		if (jData != null && jData.length() > 0) {
			try {
				// element 0 holds the row count, the rows follow from index 1
				int max = jData.getJSONObject(0).getInt("numero");
				
				// A count above 20 is cut to 20, so later results are not loaded.
				if (max > 20)
					max = 20 ;
		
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
