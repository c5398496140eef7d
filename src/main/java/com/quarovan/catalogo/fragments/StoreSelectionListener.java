package com.quarovan.catalogo.fragments;

import com.quarovan.catalogo.model.Tienda;

/**
 * Notifica que ha sido seleccionada una tienda.
 */
public interface StoreSelectionListener {
    
    /**
     * Actúan en consecuencia.
     * 
     * @param store la tienda seleccionada
     */
    void onStoreSelected(Tienda store);
    
}
