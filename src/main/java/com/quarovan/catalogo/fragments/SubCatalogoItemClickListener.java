package com.quarovan.catalogo.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the text of the clicked item to the {@link StringSelectionListener}
 * of the {@link FragmentSubCatalogo}.
 */
final class SubCatalogoItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Only the task's f field is used, to reach the fragment's listener and list.
     */
    final LoadSubCatalogoTask t;

    /**
     * Creates a listener.
     * 
     * @param task the {@link LoadSubCatalogoTask} to which it belongs.
     */
    SubCatalogoItemClickListener(LoadSubCatalogoTask task) {
        t = task;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks are ignored when no StringSelectionListener is set. Otherwise
        // getItem(position).toString() is sent, which is the subcategory text.
        if (t.f.listener != null) {
            //mandamos el texto de la subcategoría
            t.f.listener.onTextSelected(t.f.listView.getAdapter().getItem(position).toString());
        }
        
    }
}
