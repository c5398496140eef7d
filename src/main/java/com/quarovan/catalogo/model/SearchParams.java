package com.quarovan.catalogo.model;

/**
 * Modelo de parametros de busqueda
 * 
 */
public final class SearchParams {

	private Integer id;
	private String search;
	private Double minPrice;
	private Double maxPrice;

	/**
	 * Obtenemos el id
	 * 
	 * @return id en int
	 */
	public final Integer getId() {
		return id;
	}

	/**
	 * Obtenemos la cadena a buscar
	 * 
	 * @return cadena en String
	 */
	public final String getSearch() {
		return search;
	}

	/**
	 * Obtenemos el precio minimo que se busca
	 * 
	 * @return precio en Double
	 */
	public final Double getMinPrice() {
		return minPrice;
	}

	/**
	 * Obtenemos el precio maximo que se busca
	 * 
	 * @return precio en Double
	 */
	public final Double getMaxPrice() {
		return maxPrice;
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
	 * Establecemos el parametro de busqueda
	 * 
	 * @param search
	 */
	public final void setSearch(String search) {
		this.search = search;
	}

	/**
	 * Establecemos el precio minimo buscado
	 * 
	 * @param minPrice
	 */
	public final void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * Establecemos el precio maximo buscado
	 * 
	 * @param maxPrice
	 */
	public final void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

}
