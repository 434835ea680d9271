/*
 * Binds the container, title and icon of a simple button view into a SimpleButtonView and clears
 * them on unbind, which may run only once.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class SimpleButtonView_ViewBinding implements Unbinder {
  private SimpleButtonView target;

  @UiThread
  public SimpleButtonView_ViewBinding(SimpleButtonView target, View source) {
    this.target = target;

    // The root is requested as a ConstraintLayout, so the view at bt_SimpleButton_Layout must be
    // one.
    target.layout = ViewBindingUtils.requireViewAsType(source, R.id.bt_SimpleButton_Layout, "field 'layout'", ConstraintLayout.class);
    // The title is requested as an MFontTextView, and the icon below as an ImageView.
    target.title = ViewBindingUtils.requireViewAsType(source, R.id.title, "field 'title'", MFontTextView.class);
    target.icon = ViewBindingUtils.requireViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so any repeated unbind fails at the
    // check above.
    this.target = null;

    target.layout = null;
    target.title = null;
    target.icon = null;
  }
}
