/*
 * Loads the subcategory names of one category from a remote JSON endpoint into a list of strings.
 * Each create call stores the category in a static field and then builds a new instance, whose
 * constructor fetches at once; the field must be set first because loadSubcategories sends it as
 * the "categoria" parameter.
 */
package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.quarovan.catalogo.help.JsonHttpClient;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubcategoryList {
	
	List subcategories = new ArrayList();
	
	private static String category;
	
	private static SubcategoryList instance = null;
	
	private SubcategoryList() {
		// The success flag is dropped, so after a failure the list is empty or holds only the
		// names read before the error.
		loadSubcategories();
	}
	
	public static SubcategoryList create(String cat) {
		category = cat;
		instance = new SubcategoryList();
		return instance;
	}
	
	public final int count() {
		return this.subcategories.size();
	}
	
	public final List getSubcategories() {
		return this.subcategories;
	}
	
	private boolean loadSubcategories(){
		boolean result = true;
		//  cargo las sucatergorias
		ArrayList<NameValuePair> param1 = new ArrayList<NameValuePair>();
		param1.add(new BasicNameValuePair("categoria", category));
		JsonHttpClient jsonParser = new JsonHttpClient();
		JSONArray jsonSubcategories;
		jsonSubcategories = jsonParser.fetchJsonArray(param1, "http://store-host.example/democatalogo/listasubcategorias.php");
		if (jsonSubcategories != null && jsonSubcategories.length() > 0) {
			try {
				// Same layout as the store list: element 0 holds the count and names sit at
				// indexes 1 to numero.
				int numero = jsonSubcategories.getJSONObject(0).getInt("numero");
				for (int i = 1; i <= numero; i++) {
					JSONObject c = jsonSubcategories.getJSONObject(i);
					String nombre = c.getString("subcategoria");
					this.subcategories.add(nombre);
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
