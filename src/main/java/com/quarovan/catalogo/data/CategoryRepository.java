package com.quarovan.catalogo.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.Categoria;

/**
 * Modelo de datos para categorias
 * 
 */
public final class CategoryRepository {
	private static CategoryRepository instance = null;
	ArrayList categories = new ArrayList();
	private boolean loaded;

	/**
	 * Devolvemos una instancia
	 * 
	 * @return instance
	 */
	public static CategoryRepository getInstance() {
		if (instance == null || !instance.loaded) {
			instance = new CategoryRepository();
		}
		return instance;
	}

	/**
	 * Devolvemos el número de categorias
	 * 
	 * @return categories.size()
	 */
	public final int getCount() {
		return categories.size();
	}

	/**
	 * Devolvemos las categorias cargadas en el modelo
	 * 
	 * @return categories
	 */
	public final ArrayList getCategories() {
		return categories;
	}

	private CategoryRepository() {
		loaded = loadCategories();
	}

	/**
	 * Cargamos las categorias desde el servidor remoto
	 * 
	 * @return true o false
	 */
	private boolean loadCategories() {
		boolean result = true;

		List nvp = new ArrayList();
		nvp.add(new BasicNameValuePair("categoria", " "));

		JSONArray jsonArray = new JsonHttpClient().fetchJsonArray(nvp,
				"http://catalogo.example/democatalogo/listacategorias.php");

		if (jsonArray != null && jsonArray.length() > 0) { // Si hemos recibido
															// los datos
			try {
				int arrayNumber;
				// El indice 0 almacena el total de items leidos en el array
				arrayNumber = jsonArray.getJSONObject(0).getInt("numero");
				for (int i = 1; i <= arrayNumber; i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					Categoria category = new Categoria();
					category.setId(json.getString("refer"));
					category.setNombre(json.getString("categoria"));
					category.setSubcategoria(json.getString("subcategoria"));
					categories.add(category);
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
