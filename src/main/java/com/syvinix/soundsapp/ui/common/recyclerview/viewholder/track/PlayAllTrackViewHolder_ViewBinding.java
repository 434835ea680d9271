/*
 * Binds the four cover images, the title and the description of a PlayAllTrackViewHolder to views
 * found by id under source. unbind nulls those six fields, and a second call throws
 * IllegalStateException.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public class PlayAllTrackViewHolder_ViewBinding implements Unbinder {
  private PlayAllTrackViewHolder target;

  @UiThread
  public PlayAllTrackViewHolder_ViewBinding(PlayAllTrackViewHolder target, View source) {
    this.target = target;

    // The four cover fields rely on the ids first_cover to fourth_cover in that order, matching
    // how bind fills them from tracks 0 to 3.
    target.firstCover = ViewBindingUtils.bindView(source, R.id.first_cover, "field 'firstCover'", ImageView.class);
    target.secondCover = ViewBindingUtils.bindView(source, R.id.second_cover, "field 'secondCover'", ImageView.class);
    target.thirdCover = ViewBindingUtils.bindView(source, R.id.third_cover, "field 'thirdCover'", ImageView.class);
    target.fourthCover = ViewBindingUtils.bindView(source, R.id.fourth_cover, "field 'fourthCover'", ImageView.class);
    target.title = ViewBindingUtils.bindView(source, R.id.title, "field 'title'", TextView.class);
    target.description = ViewBindingUtils.bindView(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAllTrackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use; later unbind calls throw.
    this.target = null;

    target.firstCover = null;
    target.secondCover = null;
    target.thirdCover = null;
    target.fourthCover = null;
    target.title = null;
    target.description = null;
  }
}
