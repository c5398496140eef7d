package com.quarovan.catalogo.model;

public final class OrderHeader {
	private Integer id;
	private String reference;
	private Integer status;
	private String date;
	private Integer vat;
	private Double shippingCost;
	private Double total;

	/**
	 * Obtenemos la referencia
	 * 
	 * @return referencia en String
	 */
	public final String getReference() {
		return reference;
	}

	/**
	 * Obtenemos el estado
	 * 
	 * @return estado en Integer
	 */
	public final Integer getStatus() {
		return status;
	}

	/**
	 * Obtenemos el iva
	 * 
	 * @return iva en Integer
	 */
	public final Integer getVat() {
		return vat;
	}

	/**
	 * Obtenemos los gastos de envio
	 * 
	 * @return precio en double
	 */
	public final Double getShippingCost() {
		return shippingCost;
	}

	/**
	 * Obtenemos el precio total
	 * 
	 * @return precio en double
	 */
	public final Double getTotal() {
		return total;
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
	 * Establecemos el estado
	 * 
	 * @param status
	 */
	public final void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Establecemos la fecha
	 * 
	 * @param date
	 */
	public final void setDate(String date) {
		this.date = date;
	}

	/**
	 * Establecemos el iva
	 * 
	 * @param vat
	 */
	public final void setVat(Integer vat) {
		this.vat = vat;
	}

	/**
	 * Establecemos los gastos de envio
	 * 
	 * @param price
	 */
	public final void setShippingCost(Double price) {
		this.shippingCost = price;
	}

	/**
	 * Establecemos el precio total
	 * 
	 * @param price
	 */
	public final void setTotal(Double price) {
		this.total = price;
	}

}
