/*
 * Keeps the shopping cart as one shared in-memory list of OrderLine rows that mirrors the local
 * "pedidos" table. The first getInstance call builds the instance, and its constructor reads every
 * stored row into the list. Add, update, remove and clear each write to the table first, and
 * change the list only when the database call does not return -1. Counts and totals are worked out
 * from the list alone, without reading the table again.
 */
package com.quarovan.catalogo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.model.OrderLine;

public final class Cart {
	
	ArrayList items = new ArrayList();  
	  
	/**
	 * Replaced on every getInstance call, so each later database call uses the context passed most
	 * recently.
	 */
	private static Context context;
		
	private static Cart instance = null;
	
	private Cart() {
		loadItems();
	}
		
	public static Cart getInstance(Context ctx) {
		// Set before the null check because loadItems, run by the constructor on the first call,
		// opens the database with it.
		context = ctx;
		
		if(instance == null)
			instance = new Cart();
		
		return instance;
	}
	
	/**
	 * Sums the units on every line, so lines of 2 and 3 units give 5, while getCount gives 2.
	 */
	public final int getTotalQuantity() {  
		int totalQuantity = 0;
		
		for(int i = 0; i < items.size(); i++)
			totalQuantity += ((OrderLine) items.get(i)).getQuantity();
		
		return totalQuantity;
	}
	
	public final int getCount() {  
		return items.size();  
	}
	
	/**
	 * Picks each line's unit price, then multiplies it by the quantity. With price 10, offer price
	 * 8 and minimum 3, a quantity of 3 adds 24 and a quantity of 2 adds 20. An offer price of 0
	 * means no offer, and an empty cart returns 0.
	 */
	public final double getTotalPrice() {  
		Double total = Double.valueOf(0);
		
		if (items.size() != 0)
			for (int i = 1; i <= items.size(); i++) {
			    Double price;
				// the offer price applies once the minimum quantity is reached
				if ((((OrderLine) items.get(i-1)).getOfferPrice() != 0) && 
					(((OrderLine) items.get(i-1)).getQuantity() >= ((OrderLine) items.get(i-1)).getMinQuantity()))
					price = Double.valueOf(((OrderLine) items.get(i-1)).getOfferPrice() * 
										   ((OrderLine) items.get(i-1)).getQuantity());
				else
					price = Double.valueOf(((OrderLine) items.get(i-1)).getPrice() * 
							   			   ((OrderLine) items.get(i-1)).getQuantity());
				
				total = Double.valueOf(total + price);
			}
				
		return total;
	}
	
	/**
	 * Returns the live list, so changes made by the caller alter the cart without touching the
	 * table.
	 */
	public final ArrayList getItems() { 
		return items; 
	} 

	public final long addItem(ContentValues values) {
		long result;
		
		DatabaseManager db = new DatabaseManager(context);
		db.open();
		result = db.insert("pedidos", values);
		db.close();
		
		// The memory copy is built from the same values that were inserted, so values must hold
		// every key read below.
		if (result != -1) {
			OrderLine item = new OrderLine();
			item.setId(Integer.valueOf(values.get("id").toString()));
			item.setName(String.valueOf(values.get("nombre")));
			item.setPrice(Double.valueOf(values.get("precio").toString()));
			item.setOfferPrice(Double.valueOf(values.get("preciooferta").toString()));
			item.setQuantity(Integer.valueOf(values.get("cantidad").toString()));
			item.setStock(Integer.valueOf(values.get("existencias").toString()));
			item.setMinQuantity(Integer.valueOf(values.get("cantmin").toString()));
			items.add(item);  
		}
		
		return result;
	}

	/**
	 * The row is matched by the id in values, while index picks the list entry, so both must name
	 * the same line. Only the quantity is copied into memory.
	 */
	public final long updateItem(ContentValues values, int index) {
		long result;

		DatabaseManager db = new DatabaseManager(context);
		db.open();
		result = db.update("pedidos", values, "id = CAST(? AS INTEGER)", new String[] { values.get("id").toString() });
		db.close();
		
		if (result != -1)
			((OrderLine) items.get(index)).setQuantity(Integer.valueOf(values.get("cantidad").toString()));
				
		return result;
	}
	
	public final long deleteAll() {
		long result;

		DatabaseManager db = new DatabaseManager(context);
		db.open();
		result = db.delete("pedidos", null);
		db.close();
		
		if (result != -1)
			items.clear();
		
		return result;
	}
	
	/**
	 * id selects the table row and pos selects the list entry, so the caller must pass both for
	 * the same line.
	 */
	public final long removeItem(int id, int pos) {
		long result;
		
		DatabaseManager db = new DatabaseManager(context);
		db.open();
		result = db.delete("pedidos", "id = " + id);
		db.close();
		
		if (result != -1)
			items.remove(pos);
		
		return result;
	}

	/**
	 * Reads columns by position: 0 to 6 are id, name, price, offer price, quantity, stock and
	 * minimum quantity. The query must return the columns in that order.
	 */
	private boolean loadItems() {
		boolean resultado = false;
		
		DatabaseManager db = new DatabaseManager(context);
		db.open();
		
		Cursor cursor = db.query("pedidos", new String[]{});
		
		// A null cursor or an empty result leaves the list empty.
		if(cursor != null) {
			if(cursor.moveToFirst()) {
				do {
					OrderLine item = new OrderLine();
					item.setId(Integer.valueOf(cursor.getInt(0)));
					item.setName(cursor.getString(1));
					item.setPrice(Double.valueOf(cursor.getDouble(2)));
					item.setOfferPrice(Double.valueOf(cursor.getDouble(3)));
					item.setQuantity(Integer.valueOf(cursor.getInt(4)));
					item.setStock(Integer.valueOf(cursor.getInt(5)));
					item.setMinQuantity(Integer.valueOf(cursor.getInt(6)));
					items.add(item);
				} while(cursor.moveToNext());
			}
			
			cursor.close();
		}
		
		resultado = true;
		
		// Closed only after the cursor has been closed.
		db.close();

		return resultado;			
	}
}
