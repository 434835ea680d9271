/*
 * Binds the container linear layout of a LibraryViewHolder from the source view and clears it on
 * unbind, which may be called only once.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class LibraryViewHolder_ViewBinding implements Unbinder {
  private LibraryViewHolder target;

  @UiThread
  public LibraryViewHolder_ViewBinding(LibraryViewHolder target, View source) {
    this.target = target;

    target.container = ViewBindingUtils.findViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LibraryViewHolder target = this.target;
    // A second unbind throws, because this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
