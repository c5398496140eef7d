/*
 * Wraps a DatabaseHelper to run query, insert, update and delete against a named table, passing
 * the arguments straight on to SQLiteDatabase. open must be called first, because database stays
 * null until then. Each manager is meant to be opened, used and then closed.
 */
package com.quarovan.catalogo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {

	Context context;
	DatabaseHelper helper;
	SQLiteDatabase database;

	public DatabaseManager(Context context) {
		this.context = context;
		helper = new DatabaseHelper(this.context);
	}

	public final DatabaseManager open() {
		database = helper.getWritableDatabase();
		return this;
	}

	public final void close() {
		// Closing the helper also closes the database that open obtained, so any cursor from query
		// should be read before this call.
		helper.close();
	}

	public final Cursor query(String table, String[] columns) {
		return database
				.query(table, columns, null, null, null, null, null);
	}

	public final long delete(String table, String where) {
		return database.delete(table, where, null);
	}

	public final long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 on failure, e.g. a duplicate primary key.
		return database.insert(table, null, values);
	}

	public final long update(String table, ContentValues values,
			String where, String[] whereArgs) {
		return database.update(table, values, where, whereArgs);
	}
}
