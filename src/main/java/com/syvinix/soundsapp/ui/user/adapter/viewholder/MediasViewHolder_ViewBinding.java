/*
 * Binds a map container and up to five image views of a MediasViewHolder from the source view.
 * unbind nulls all six fields and may run only once.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class MediasViewHolder_ViewBinding implements Unbinder {
  private MediasViewHolder target;

  @UiThread
  public MediasViewHolder_ViewBinding(MediasViewHolder target, View source) {
    this.target = target;

    // mediasContainer is looked up as a plain View, with no widget type requested.
    target.mediasContainer = ViewBindingUtils.findView(source, R.id.item_medias_map_container, "field 'mediasContainer'");
    target.media1 = ViewBindingUtils.findViewAsType(source, R.id.item_medias_img1, "field 'media1'", ImageView.class);
    // Images two to five go through findOptionalViewAsType rather than the findViewAsType used for
    // media1. Check that helper before assuming these fields are set.
    target.media2 = ViewBindingUtils.findOptionalViewAsType(source, R.id.item_medias_img2, "field 'media2'", ImageView.class);
    target.media3 = ViewBindingUtils.findOptionalViewAsType(source, R.id.item_medias_img3, "field 'media3'", ImageView.class);
    target.media4 = ViewBindingUtils.findOptionalViewAsType(source, R.id.item_medias_img4, "field 'media4'", ImageView.class);
    target.media5 = ViewBindingUtils.findOptionalViewAsType(source, R.id.item_medias_img5, "field 'media5'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediasViewHolder target = this.target;
    // After the first unbind this.target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediasContainer = null;
    target.media1 = null;
    target.media2 = null;
    target.media3 = null;
    target.media4 = null;
    target.media5 = null;
  }
}
