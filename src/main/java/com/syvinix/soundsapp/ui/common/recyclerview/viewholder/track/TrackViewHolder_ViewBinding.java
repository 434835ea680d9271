/*
 * Binds a TrackViewHolder's cover, title and artist views by id from source, and releases them in
 * unbind, which may run only once.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class TrackViewHolder_ViewBinding implements Unbinder {
  private TrackViewHolder target;

  @UiThread
  public TrackViewHolder_ViewBinding(TrackViewHolder target, View source) {
    this.target = target;

    // The ids here, such as cover_image_view, title and artist, differ from those the other track
    // rows use for the same three fields.
    target.cover = ViewBindingUtils.bindView(source, R.id.cover_image_view, "field 'cover'", ImageView.class);
    target.title = ViewBindingUtils.bindView(source, R.id.title, "field 'title'", TextView.class);
    target.artist = ViewBindingUtils.bindView(source, R.id.artist, "field 'artist'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackViewHolder target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.artist = null;
  }
}
