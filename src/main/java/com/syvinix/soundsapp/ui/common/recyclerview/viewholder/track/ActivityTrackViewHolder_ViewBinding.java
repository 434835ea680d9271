/*
 * Binds an ActivityTrackViewHolder to its item view: cover, title, artist, avatar and user name
 * are resolved by id from source and stored on the holder. unbind clears all five fields and
 * rejects a second call with IllegalStateException.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class ActivityTrackViewHolder_ViewBinding implements Unbinder {
  private ActivityTrackViewHolder target;

  @UiThread
  public ActivityTrackViewHolder_ViewBinding(ActivityTrackViewHolder target, View source) {
    this.target = target;

    target.cover = ViewBindingUtils.bindView(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = ViewBindingUtils.bindView(source, R.id.trackTitle, "field 'title'", TextView.class);
    target.artist = ViewBindingUtils.bindView(source, R.id.artistTrackName, "field 'artist'", TextView.class);
    // The avatar is requested as UserImageView, unlike the cover, which is typed only as
    // ImageView.
    target.avatar = ViewBindingUtils.bindView(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.userName = ViewBindingUtils.bindView(source, R.id.username, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTrackViewHolder target = this.target;
    // A null target means unbind already ran, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.artist = null;
    target.avatar = null;
    target.userName = null;
  }
}
