package com.quarovan.catalogo.model;

public final class OrderHeader {
	private Integer id;
	private String reference;
	private Integer quantity;
	private String description;
	private Integer stock;
	private Double price;
	private Double offerPrice;

	/**
	 * Obtenemos la referencia
	 * 
	 * @return referencia en String
	 */
	public final String getReference() {
		return reference;
	}

	/**
	 * Obtenemos la cantidad
	 * 
	 * @return cantidad en Integer
	 */
	public final Integer getQuantity() {
		return quantity;
	}

	/**
	 * Obtenemos las existencias
	 * 
	 * @return existencias en Integer
	 */
	public final Integer getStock() {
		return stock;
	}

	/**
	 * Obtenemos el precio
	 * 
	 * @return precio en double
	 */
	public final Double getPrice() {
		return price;
	}

	/**
	 * Obtenemos el precio de oferta
	 * 
	 * @return precio en double
	 */
	public final Double getOfferPrice() {
		return offerPrice;
	}

	/**
	 * Establecemos el id de pedido
	 * 
	 * @param id
	 */
	public final void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Establecemos la referencia del producto
	 * 
	 * @param reference
	 */
	public final void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * Establecemos la cantidad
	 * 
	 * @param quantity
	 */
	public final void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	/**
	 * Establecemos descripcion
	 * 
	 * @param description
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Establecemos las existencias
	 * 
	 * @param stock
	 */
	public final void setStock(Integer stock) {
		this.stock = stock;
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
	 * Establecemos el precio especial
	 * 
	 * @param price
	 */
	public final void setOfferPrice(Double price) {
		this.offerPrice = price;
	}

}
