package com.syvinix.soundsapp.ui.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of LibrarySectionView and routes its clicks.
 */
public final class LibrarySectionView_ViewBinding implements Unbinder {
  private LibrarySectionView target;
  private final View source;

  public LibrarySectionView_ViewBinding(final LibrarySectionView target, View source) {
    this.target = target;
    this.source = source;
    // Icon and title are checked as ImageView and TextView. Container and divider are kept as
    // plain Views.
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = ViewBindingUtils.findRequiredView(source, R.id.container, "field 'container'");
    target.divider = ViewBindingUtils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // Unbind works once; a second call throws. Only the target reference is cleared, not the bound
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
