/*
 * Plain data holder for one shop, with text fields for contact details, schedules and comments,
 * coordinates as primitive doubles and a distance kept as a string. Every field has a setter and
 * all but id have a getter, so id can be written but not read back through this class.
 */
package com.quarovan.catalogo.model;

/**
 * Modelo de tienda
 * 
 */
public final class Tienda {
	private String id;
	private String nombre;
	private String ciudad;
	private String direccion;
	/**
	 * The two phone numbers are independent strings; either stays null if its setter is never
	 * called.
	 */
	private String telefono1;
	private String telefono2;
	private String correo;
	private String horario1;
	private String horario2;
	private String comentarios;
	/**
	 * lat and lon are primitive doubles, so a shop whose coordinates were never set reads 0.0 for
	 * both rather than null.
	 */
	private double lat;
	private double lon;
	/**
	 * The distance is stored as text; nothing in this class computes it from lat and lon.
	 */
	private String distancia;

	public final void setId(String id) {
		this.id = id;
	}

	public final String getNombre() {
		return nombre;
	}

	public final void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public final String getCiudad() {
		return ciudad;
	}

	public final void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public final String getDireccion() {
		return direccion;
	}

	public final void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public final String getTelefono1() {
		return telefono1;
	}

	public final void setTelefono1(String telefono1) {
		this.telefono1 = telefono1;
	}

	public final String getTelefono2() {
		return telefono2;
	}

	public final void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public final String getCorreo() {
		return correo;
	}

	public final void setCorreo(String correo) {
		this.correo = correo;
	}

	public final String getHorario1() {
		return horario1;
	}

	public final void setHorario1(String horario1) {
		this.horario1 = horario1;
	}

	public final String getHorario2() {
		return horario2;
	}

	public final void setHorario2(String horario2) {
		this.horario2 = horario2;
	}

	public final String getComentarios() {
		return comentarios;
	}

	public final void setComentarios(String comentarios) {
		this.comentarios = comentarios;
	}

	public final double getLat() {
		return lat;
	}

	public final void setLat(double lat) {
		this.lat = lat;
	}

	public final double getLon() {
		return lon;
	}

	public final void setLon(double lon) {
		this.lon = lon;
	}

	public final String getDistancia() {
		return distancia;
	}

	public final void setDistancia(String distancia) {
		this.distancia = distancia;
	}
}
