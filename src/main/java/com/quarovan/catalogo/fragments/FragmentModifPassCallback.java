package com.quarovan.catalogo.fragments;

/**
 * Interfaz que puede implementar la actividad que contiene {@link FragmentModifPass}.
 */
public interface FragmentModifPassCallback {
}
