/*
 * Binds a RecentSearchViewHolder's container view and title TextView from its item view. unbind()
 * clears both fields and marks the binding as spent by nulling its target.
 */
package com.syvinix.soundsapp.ui.explore.adapter.viewholder;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class RecentSearchViewHolder_ViewBinding implements Unbinder {
  private RecentSearchViewHolder target;

  @UiThread
  public RecentSearchViewHolder_ViewBinding(RecentSearchViewHolder target, View source) {
    this.target = target;

    target.container = ViewBindingUtils.findRequiredView(source, R.id.container, "field 'container'");
    // The title id is read from com.facebook.R, while container uses the design support library's
    // R imported above.
    target.title = ViewBindingUtils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
  }
}
