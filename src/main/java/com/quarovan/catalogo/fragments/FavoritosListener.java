/*
 * Interface with no methods to implement.
 */
package com.quarovan.catalogo.fragments;

public interface FavoritosListener {
}
