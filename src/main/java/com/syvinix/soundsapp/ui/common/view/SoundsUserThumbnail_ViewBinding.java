/*
 * Binds three listener avatar images and two count labels of a thumbnail view into a
 * SoundsUserThumbnail, then clears all five on unbind. The images go through requireViewAsType and
 * the counts through findViewAsType. Unbind throws if called a second time.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class SoundsUserThumbnail_ViewBinding implements Unbinder {
  private SoundsUserThumbnail target;

  @UiThread
  public SoundsUserThumbnail_ViewBinding(SoundsUserThumbnail target, View source) {
    this.target = target;

    // firstListener, secondListener and thirdListener map to iv_following_first, second and third
    // in that order.
    target.firstListener = ViewBindingUtils.requireViewAsType(source, R.id.iv_following_first, "field 'firstListener'", ImageView.class);
    target.secondListener = ViewBindingUtils.requireViewAsType(source, R.id.iv_following_second, "field 'secondListener'", ImageView.class);
    target.thirdListener = ViewBindingUtils.requireViewAsType(source, R.id.iv_following_third, "field 'thirdListener'", ImageView.class);
    // Both count labels, one right and one bottom by their ids, use findViewAsType rather than
    // requireViewAsType; keep that distinction when editing the layouts that host this view.
    target.countListenersRight = ViewBindingUtils.findViewAsType(source, R.id.tv_count, "field 'countListenersRight'", TextView.class);
    target.countListenersBottom = ViewBindingUtils.findViewAsType(source, R.id.tv_count_bottom, "field 'countListenersBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundsUserThumbnail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstListener = null;
    target.secondListener = null;
    target.thirdListener = null;
    target.countListenersRight = null;
    // Unbind nulls all five fields, including the count labels bound through the other helper.
    target.countListenersBottom = null;
  }
}
