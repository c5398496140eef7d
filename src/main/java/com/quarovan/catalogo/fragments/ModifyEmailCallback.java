package com.quarovan.catalogo.fragments;

/**
 * Interfaz que puede implementar la actividad que contiene {@link ModifyEmailFragment}.
 */
public interface ModifyEmailCallback {
}
