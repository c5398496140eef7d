/*
 * Fetches the news list from the server and keeps it as a shared list of Categoria items, each
 * holding a reference, a text and a date. getInstance builds a new instance when none exists or
 * when the last load failed. A failed fetch is therefore tried again on the next call, while a
 * successful one is reused.
 */
package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.Categoria;

public final class NewsList {
	
	ArrayList items = new ArrayList();  
			
	private static NewsList instance = null;
	/**
	 * True only when loadNews parsed every row it asked for without a JSONException.
	 */
	private boolean loaded;
	
	private NewsList() {
		loaded = loadNews();
	}
		
	public static NewsList getInstance() {
		if(instance == null || !instance.loaded)
			instance = new NewsList();
		
		return instance;
	}
	
	public final int getCount() {  
		return items.size();  
	}
	
	public final ArrayList getItems() { 
		return items; 
	} 
		
	private boolean loadNews() {
		boolean resultado = false;
		
		JsonHttpClient client = new JsonHttpClient();	
		final JSONArray jData = client.fetchJsonArray(null, "http://catalog-demo.example/democatalogo/listanoticias.php");
		
		// A null or empty reply is only logged, which leaves the list empty and the load marked
		// failed.
		if (jData != null && jData.length() > 0) {
			try {
				// element 0 holds the row count, the rows follow from index 1
				int max = jData.getJSONObject(0).getInt("numero");
				
				// At most 20 rows are read, so a count of 35 reads indices 1 to 20.
				if (max > 20)
					max = 20 ;
		
				for (int i = 1; i <= max; i++) {							
					JSONObject jo = jData.getJSONObject(i);
					Categoria item = new Categoria();
					item.setId(jo.getString("refer"));
					item.setDescripcion(jo.getString("texto"));
					item.setFecha(jo.getString("fecha"));
					items.add(item);  
				}  
				
				resultado =  true;
			}catch(JSONException e) {
				// A bad or missing row ends the loop; the rows read so far stay, and the load is
				// reported as failed.
				e.printStackTrace(); 
			}
		} else
			Log.e("JSON  ", "ERROR");
		
		return resultado;			
	}
}
