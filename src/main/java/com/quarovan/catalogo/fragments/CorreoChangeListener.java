/*
 * Marker interface with no methods; an attaching activity that implements it becomes
 * FragmentModifCorreo's listener.
 */
package com.quarovan.catalogo.fragments;

public interface CorreoChangeListener {
}
