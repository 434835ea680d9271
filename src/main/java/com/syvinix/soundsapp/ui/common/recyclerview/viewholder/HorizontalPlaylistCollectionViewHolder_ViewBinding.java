/*
 * Binding for HorizontalPlaylistCollectionViewHolder. It fills recyclerView from the view with id
 * recycler_view_2, the same id the list-row holders use, and unbind releases it.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class HorizontalPlaylistCollectionViewHolder_ViewBinding implements Unbinder {
  private HorizontalPlaylistCollectionViewHolder target;

  @UiThread
  public HorizontalPlaylistCollectionViewHolder_ViewBinding(
      HorizontalPlaylistCollectionViewHolder target, View source) {
    this.target = target;

    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first means only the first unbind succeeds; later calls throw
    // IllegalStateException.
    HorizontalPlaylistCollectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
