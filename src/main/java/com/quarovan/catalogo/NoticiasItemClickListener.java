/*
 * Click listener that CargarNoticiasTask attaches to the news grid. It keeps a reference to that
 * task.
 */
package com.quarovan.catalogo;

import android.view.View;
import android.widget.AdapterView;

final class NoticiasItemClickListener implements AdapterView.OnItemClickListener {

  final CargarNoticiasTask task;

  NoticiasItemClickListener(final CargarNoticiasTask task) {
    this.task = task;
  }

  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view,
      final int position, final long id) {

  }

}
