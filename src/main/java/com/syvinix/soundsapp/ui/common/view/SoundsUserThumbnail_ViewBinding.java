package com.syvinix.soundsapp.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class SoundsUserThumbnail_ViewBinding implements Unbinder {
  private SoundsUserThumbnail target;

  @UiThread
  public SoundsUserThumbnail_ViewBinding(SoundsUserThumbnail target, View source) {
    this.target = target;

    // The three listener avatars are required, so every layout using this view must hold them.
    target.firstListener = ViewBindingUtils.requireViewAsType(source, 2131231131, "field 'firstListener'", ImageView.class);
    target.secondListener = ViewBindingUtils.requireViewAsType(source, 2131231628, "field 'secondListener'", ImageView.class);
    target.thirdListener = ViewBindingUtils.requireViewAsType(source, 2131231764, "field 'thirdListener'", ImageView.class);
    // The two count views use findViewAsType, so a layout may lack either one; the fields can then
    // be null.
    target.countListenersRight = ViewBindingUtils.findViewAsType(source, 2131231756, "field 'countListenersRight'", TextView.class);
    target.countListenersBottom = ViewBindingUtils.findViewAsType(source, 2131231755, "field 'countListenersBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundsUserThumbnail target = this.target;
    // A second unbind throws once the target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstListener = null;
    target.secondListener = null;
    target.thirdListener = null;
    target.countListenersRight = null;
    target.countListenersBottom = null;
  }
}
