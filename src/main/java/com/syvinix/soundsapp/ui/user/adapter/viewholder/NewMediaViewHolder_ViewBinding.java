/*
 * Binds the map container and a single image of a NewMediaViewHolder. The image reads the first
 * image id, item_medias_img1, and unbind clears both fields.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class NewMediaViewHolder_ViewBinding implements Unbinder {
  private NewMediaViewHolder target;

  @UiThread
  public NewMediaViewHolder_ViewBinding(NewMediaViewHolder target, View source) {
    this.target = target;

    // mediasContainer is fetched as a plain View.
    target.mediasContainer = ViewBindingUtils.findView(source, R.id.item_medias_map_container, "field 'mediasContainer'");
    target.media = ViewBindingUtils.findViewAsType(source, R.id.item_medias_img1, "field 'media'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewMediaViewHolder target = this.target;
    // A second unbind throws, because the first sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediasContainer = null;
    target.media = null;
  }
}
