/*
 * Binds the horizontal list and its container view of a HorizontalStoriesViewHolder, and clears
 * both in unbind, which may run only once.
 */
package com.syvinix.soundsapp.ui.stories.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class HorizontalStoriesViewHolder_ViewBinding implements Unbinder {
  private HorizontalStoriesViewHolder target;

  @UiThread
  public HorizontalStoriesViewHolder_ViewBinding(HorizontalStoriesViewHolder target, View source) {
    this.target = target;

    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView'", RecyclerView.class);
    // The container fills the layout field. The 'layout$1' text is only the description argument
    // and does not decide which field is set.
    target.layout = ViewBindingUtils.findRequiredView(source, R.id.container, "field 'layout$1'");
  }

  @Override
  public void unbind() {
    HorizontalStoriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout = null;
  }
}
