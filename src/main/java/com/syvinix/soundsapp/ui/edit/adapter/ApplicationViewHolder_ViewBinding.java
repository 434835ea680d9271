package com.syvinix.soundsapp.ui.edit.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of ApplicationViewHolder and routes its clicks.
 */
public final class ApplicationViewHolder_ViewBinding implements Unbinder {
  private ApplicationViewHolder target;
  private final View source;

  public ApplicationViewHolder_ViewBinding(final ApplicationViewHolder target, View source) {
    this.target = target;
    this.source = source;
    // The icon is the only view; no clicks are routed.
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
