/*
 * Stores a NavigationSectionViewHolder's icon and title, looked up in the item view. unbind nulls
 * both fields and throws if the binding was already released.
 */
package com.syvinix.soundsapp.ui.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class NavigationSectionViewHolder_ViewBinding implements Unbinder {
  private NavigationSectionViewHolder target;

  @UiThread
  public NavigationSectionViewHolder_ViewBinding(NavigationSectionViewHolder target, View source
  ) {
    this.target = target;

    // Both ids come from the imported com.facebook.R, not from the app's R.
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
