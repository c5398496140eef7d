package com.quarovan.catalogo.model;

/**
 * Modelo de linea de pedido
 * 
 */
public final class OrderLine {
	private Integer id;
	private String name;
	private Double price;
	private Double offerPrice;
	private Integer quantity;
	private Integer stock;
	private Integer minQuantity;

	/**
	 * Getter para Id
	 * 
	 * @return
	 */
	public final Integer getId() {
		return id;
	}

	/**
	 * Getter para Name
	 * 
	 * @return
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Getter para Price
	 * 
	 * @return
	 */
	public final Double getPrice() {
		return price;
	}

	/**
	 * Getter para OfferPrice
	 * 
	 * @return
	 */
	public final Double getOfferPrice() {
		return offerPrice;
	}

	/**
	 * Getter para Quantity
	 * 
	 * @return
	 */
	public final Integer getQuantity() {
		return quantity;
	}

	/**
	 * Getter para Stock
	 * 
	 * @return
	 */
	public final Integer getStock() {
		return stock;
	}

	/**
	 * Getter para Minimum quantity
	 * 
	 * @return
	 */
	public final Integer getMinQuantity() {
		return minQuantity;
	}

	/**
	 * Setter Para Id
	 * 
	 * @param id
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Setter para Name
	 * 
	 * @param name
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Setter para Price
	 * 
	 * @param price
	 */
	public final void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Setter para OfferPrice
	 * 
	 * @param price
	 */
	public final void setOfferPrice(Double price) {
		this.offerPrice = price;
	}

	/**
	 * Setter para Quantity
	 * 
	 * @param quantity
	 */
	public final void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	/**
	 * Setter para Stock
	 * 
	 * @param stock
	 */
	public final void setStock(Integer stock) {
		this.stock = stock;
	}

	/**
	 * Setter para Minimum quantity
	 * 
	 * @param quantity
	 */
	public final void setMinQuantity(Integer quantity) {
		this.minQuantity = quantity;
	}
}
