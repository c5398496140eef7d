/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.quarovan.catalogo.fragments;

public interface DetalleTiendasListener {
}
