package com.quarovan.catalogo.model;

/**
 * Clase modelo para detalle de producto
 * 
 */
public final class ProductDetail {
	private Integer id;
	private String name;
	private Double price;
	private Double offerPrice;
	private Integer minQuantity;
	private Integer stock;
	private String category;
	private String description1;
	private String description21;
	private String description22;
	private String description23;
	private String description24;
	private String description25;
	private String timestamp;

	/**
	 * Getter para Id
	 * 
	 * @return id en Integer
	 */
	public final Integer getId() {
		return id;
	}

	/**
	 * Getter para Name
	 * 
	 * @return nombre en String
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Getter para Price
	 * 
	 * @return precio en Double
	 */
	public final Double getPrice() {
		return price;
	}

	/**
	 * Getter para OfferPrice
	 * 
	 * @return precio en double
	 */
	public final Double getOfferPrice() {
		return offerPrice;
	}

	/**
	 * Getter para Stock
	 * 
	 * @return stock en Integer
	 */
	public final Integer getStock() {
		return stock;
	}

	/**
	 * Getter para Minimum Quantity
	 * 
	 * @return cantidad mínima en Integer
	 */
	public final Integer getMinQuantity() {
		return minQuantity;
	}

	/**
	 * Getter para Description 1
	 * 
	 * @return description1 en String
	 */
	public final String getDescription1() {
		return description1;
	}

	/**
	 * Getter para Description 2.1
	 * 
	 * @return description21 en String
	 */
	public final String getDescription21() {
		return description21;
	}

	/**
	 * Getter para Description 2.2
	 * 
	 * @return description22 en String
	 */
	public final String getDescription22() {
		return description22;
	}

	/**
	 * Getter para Description 2.3
	 * 
	 * @return description23 en String
	 */
	public final String getDescription23() {
		return description23;
	}

	/**
	 * Getter para Description 2.4
	 * 
	 * @return description24 en String
	 */
	public final String getDescription24() {
		return description24;
	}

	/**
	 * Getter para Description 2.5
	 * 
	 * @return description25 en String
	 */
	public final String getDescription25() {
		return description25;
	}

	/**
	 * Setter para Id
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
	 * @param offerPrice
	 */
	public final void setOfferPrice(Double offerPrice) {
		this.offerPrice = offerPrice;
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
	 * Setter para Minimum Quantity
	 * 
	 * @param quantity
	 */
	public final void setMinQuantity(Integer quantity) {
		this.minQuantity = quantity;
	}

	/**
	 * Setter para Category
	 * 
	 * @param category
	 */
	public final void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Setter para Description 1
	 * 
	 * @param description1
	 */
	public final void setDescription1(String description1) {
		this.description1 = description1;
	}

	/**
	 * Setter para Description 2.1
	 * 
	 * @param description21
	 */
	public final void setDescription21(String description21) {
		this.description21 = description21;
	}

	/**
	 * Setter para Description 2.2
	 * 
	 * @param description22
	 */
	public final void setDescription22(String description22) {
		this.description22 = description22;
	}

	/**
	 * Setter para Description 2.3
	 * 
	 * @param description23
	 */
	public final void setDescription23(String description23) {
		this.description23 = description23;
	}

	/**
	 * Setter para Description 2.4
	 * 
	 * @param description24
	 */
	public final void setDescription24(String description24) {
		this.description24 = description24;
	}

	/**
	 * Setter para Description 2.5
	 * 
	 * @param description25
	 */
	public final void setDescription25(String description25) {
		this.description25 = description25;
	}

	/**
	 * Setter para Timestamp
	 * 
	 * @param stamp
	 */
	public final void setTimestamp(String stamp) {
		this.timestamp = stamp;
	}
}
