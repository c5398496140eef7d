/*
 * Declares no methods. FragmentBajaUsuarioPanel keeps an activity that implements it as its
 * listener.
 */
package com.quarovan.catalogo.fragments;

public interface BajaListener {
}
