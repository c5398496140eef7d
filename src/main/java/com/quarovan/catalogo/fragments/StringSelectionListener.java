package com.quarovan.catalogo.fragments;

/**
 * Notifica que ha sido seleccionada una subcategoría.
 */
public interface StringSelectionListener {
    
    /**
     * Actúan en consecuencia.
     * 
     * @param category la subcategoría seleccionada
     */
    void onTextSelected(String category);
}
