/*
 * Creates the local SQLite database catalogo.db through SQLiteOpenHelper, which calls onCreate the
 * first time the file is opened and onUpgrade when the stored version is below DATABASE_VERSION.
 * favoritos and pedidos share the same seven columns in the same order: id, nombre, precio,
 * preciooferta, cantidad, existencias, cantmin.
 */
package com.quarovan.catalogo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "catalogo.db";

	/**
	 * Raising this number on an existing install runs onUpgrade, which discards all local rows.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// The id columns have no declared type, so SQLite applies no type affinity and stores each
		// value in the type it was inserted with.
		db.execSQL("CREATE TABLE generales (id PRIMARY KEY,iva INTEGER NOT NULL,gastosenvio DOUBLE NOT NULL,pedidomin DOUBLE NOT NULL,mail TEXT NOT NULL,telf1 TEXT NOT NULL,telf2 TEXT NOT NULL)");
		db.execSQL("CREATE TABLE params (id PRIMARY KEY,busqueda TEXT NOT NULL)");
		db.execSQL("CREATE TABLE categorias (id PRIMARY KEY,categoria TEXT NOT NULL,subcategoria TEXT NOT NULL)");
		db.execSQL("CREATE TABLE productos (id PRIMARY KEY,nombre TEXT NOT NULL,description TEXT NOT NULL,categoria TEXT NOT NULL,precio DOUBLE NOT NULL,preciooferta DOUBLE NOT NULL,tmsp  TIMESTAMP NOT NULL)");
		db.execSQL("CREATE TABLE clientes (id PRIMARY KEY,usuario TEXT NOT NULL,correo TEXT NOT NULL,direccion TEXT NOT NULL,poblacion TEXT NOT NULL)");
		db.execSQL("CREATE TABLE pedidos (id PRIMARY KEY,nombre TEXT NOT NULL,precio DOUBLE NOT NULL,preciooferta DOUBLE NOT NULL,cantidad INTEGER NOT NULL,existencias INTEGER NOT NULL,cantmin INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE favoritos (id PRIMARY KEY,nombre TEXT NOT NULL,precio DOUBLE NOT NULL,preciooferta DOUBLE NOT NULL,cantidad INTEGER NOT NULL,existencias INTEGER NOT NULL,cantmin INTEGER NOT NULL)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS generales");
		db.execSQL("DROP TABLE IF EXISTS params");
		db.execSQL("DROP TABLE IF EXISTS categorias");
		db.execSQL("DROP TABLE IF EXISTS productos");
		db.execSQL("DROP TABLE IF EXISTS clientes");
		db.execSQL("DROP TABLE IF EXISTS pedidos");
		db.execSQL("DROP TABLE IF EXISTS favoritos");
		onCreate(db);
	}
}
