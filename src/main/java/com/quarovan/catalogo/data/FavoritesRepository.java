package com.quarovan.catalogo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.model.OrderLine;

/**
 * Modelo de datos que gestiona los favoritos almacenados en la BD (Singleton)
 * 
 */
public final class FavoritesRepository {
	private static FavoritesRepository instance = null;
	ArrayList items = new ArrayList();
	private static Context context;

	/**
	 * Obtenemos la instancia del Singleton
	 * 
	 * @return instancia
	 */
	public static FavoritesRepository getInstance(Context ctx) {
		context = ctx;
		if (instance == null) {
			instance = new FavoritesRepository();
		}
		return instance;
	}

	/**
	 * Obtenemos el tamaño de items
	 * 
	 * @return items.size()
	 */
	public final int size() {
		return items.size();
	}

	/**
	 * Obtenemos los productos cargados en el modelo
	 * 
	 * @return products
	 */
	public final ArrayList getItems() {
		return items;
	}

	/**
	 * Añadimos un producto a los favoritos almacenado en la BD
	 * 
	 * @param contentValues
	 *            ContentValues
	 * @return id de la fila insertada o -1
	 */
	public final long add(ContentValues contentValues) {
		DatabaseManager manager = new DatabaseManager(context);
		manager.open();
		long result = manager.insert("favoritos", contentValues);
		manager.close();
		if (result != -1) {
			OrderLine order = new OrderLine();
			order.setId(Integer.valueOf(contentValues.get("id").toString()));
			order.setName(String.valueOf(contentValues.get("nombre")));
			order.setPrice(Double.valueOf(contentValues.get("precio").toString()));
			order.setOfferPrice(Double.valueOf(contentValues.get("preciooferta").toString()));
			order.setQuantity(Integer.valueOf(contentValues.get("cantidad").toString()));
			order.setStock(Integer.valueOf(contentValues.get("existencias").toString()));
			order.setMinQuantity(Integer.valueOf(contentValues.get("cantmin").toString()));
			items.add(order);
		}
		return result;
	}

	/**
	 * Limpiamos toda la colección y la tabla asociada en la BD
	 * 
	 * @return filas eliminadas
	 */
	public final long clear() {
		DatabaseManager manager = new DatabaseManager(context);
		manager.open();
		long result = manager.delete("favoritos", null);
		manager.close();
		if (result != -1) {
			items.clear();
		}
		return result;
	}

	/**
	 * Eliminamos un producto concreto de este favoritos almacenado en la BD
	 * 
	 * @param id
	 * @param position
	 * @return filas eliminadas
	 */
	public final long remove(int id, int position) {
		DatabaseManager manager = new DatabaseManager(context);
		manager.open();
		long result = manager.delete("favoritos", "id = " + id);
		manager.close();
		if (result != -1) {
			items.remove(position);
		}
		return result;
	}

	/**
	 * Ordenamos la colección por precio
	 * 
	 * @param order
	 * @return lista ordenada
	 */
	public final ArrayList sortByPrice(int order) {
		Collections.sort(items, new PriceComparator(this, order));
		return items;
	}

	/**
	 * Ordenamos la colección por nombre
	 * 
	 * @param order
	 * @return lista ordenada
	 */
	public final ArrayList sortByName(int order) {
		Collections.sort(items, new NameComparator(this, order));
		return items;
	}

	/**
	 * Cargamos los favoritos desde la BD
	 */
	private FavoritesRepository() {
		loadItems();
	}

	/**
	 * Cargamos las listas de datos desde la BD
	 * 
	 * @return true o false
	 */
	private boolean loadItems() {

		boolean result = true;

		// Preparamos las variables para ejecutar la consulta SQL
		DatabaseManager manager = new DatabaseManager(context);
		manager.open();
		Cursor cursor = manager
				.query("favoritos", new String[] {});

		// Nos posicionamos en el principio del cursor para comenzar a recorrer
		// el resultado
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					OrderLine order = new OrderLine();
					order.setId(Integer.valueOf(cursor.getInt(0)));
					order.setName(cursor.getString(1));
					order.setPrice(Double.valueOf(cursor.getDouble(2)));
					order.setOfferPrice(Double.valueOf(cursor.getDouble(3)));
					order.setQuantity(Integer.valueOf(cursor.getInt(4)));
					order.setStock(Integer.valueOf(cursor.getInt(5)));
					order.setMinQuantity(Integer.valueOf(cursor.getInt(6)));
					items.add(order);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		manager.close();
		return result;
	}

}
