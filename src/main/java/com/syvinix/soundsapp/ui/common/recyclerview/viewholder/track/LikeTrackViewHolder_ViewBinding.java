/*
 * Binds the cover, title and artist views of a LikeTrackViewHolder by id from source, and clears
 * them again in unbind. A second unbind on the same binding throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class LikeTrackViewHolder_ViewBinding implements Unbinder {
  private LikeTrackViewHolder target;

  @UiThread
  public LikeTrackViewHolder_ViewBinding(LikeTrackViewHolder target, View source) {
    this.target = target;

    target.cover = ViewBindingUtils.bindView(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = ViewBindingUtils.bindView(source, R.id.trackTitle, "field 'title'", TextView.class);
    target.artist = ViewBindingUtils.bindView(source, R.id.artistTrackName, "field 'artist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeTrackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the check above makes every later call throw.
    this.target = null;

    target.cover = null;
    target.title = null;
    target.artist = null;
  }
}
