package com.quarovan.catalogo.model;

/**
 * Modelo de producto de las listas
 * 
 */
public final class Product {

	private Integer id;
	private String name;
	private Double price;
	private Double offerPrice;

	/**
	 * Obtenemos el id
	 * 
	 * @return id en int
	 */
	public final Integer getId() {
		return id;
	}

	/**
	 * Obtenemos el nombre
	 * 
	 * @return cadena en String
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Obtenemos el precio
	 * 
	 * @return precio en Double
	 */
	public final Double getPrice() {
		return price;
	}

	/**
	 * Obtenemos el precio de oferta
	 * 
	 * @return precio en Double
	 */
	public final Double getOfferPrice() {
		return offerPrice;
	}

	/**
	 * Establecemos el id
	 * 
	 * @param id
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Establecemos el nombre
	 * 
	 * @param name
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Establecemos el precio
	 * 
	 * @param price
	 */
	public final void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Establecemos el precio de oferta
	 * 
	 * @param offerPrice
	 */
	public final void setOfferPrice(Double offerPrice) {
		this.offerPrice = offerPrice;
	}

}
