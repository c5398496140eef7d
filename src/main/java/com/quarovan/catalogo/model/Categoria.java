/*
 * Plain holder of five string fields set through setters; subcategoria has a setter but no getter,
 * so it cannot be read back through this class.
 */
package com.quarovan.catalogo.model;

/**
 * Modelo de categoria; tambien guarda las noticias (referencia, texto y fecha)
 * 
 */
public final class Categoria {
	private String id;
	private String nombre;
	private String subcategoria;
	private String descripcion;
	/**
	 * The date is kept as text, so no parsing or checking of its format happens here.
	 */
	private String fecha;

	public final String getId() {
		return id;
	}

	public final String getNombre() {
		return nombre;
	}

	public final String getDescripcion() {
		return descripcion;
	}

	public final String getFecha() {
		return fecha;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public final void setSubcategoria(String subcategoria) {
		this.subcategoria = subcategoria;
	}

	public final void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public final void setFecha(String fecha) {
		this.fecha = fecha;
	}
}
