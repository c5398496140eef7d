/*
 * Declares an empty public interface with no methods or constants.
 */
package com.quarovan.catalogo.fragments;

public interface FragmentBajaUsuarioCallback {
}
