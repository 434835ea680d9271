/*
 * Connects a HorizontalPlaylistViewHolder to its item layout. The constructor looks up five cover
 * images, an avatar image and two MFontTextView labels by id and assigns them to the holder's
 * fields. unbind reverses this by nulling all eight fields, and calling it a second time on the
 * same object throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class HorizontalPlaylistViewHolder_ViewBinding implements Unbinder {
  private HorizontalPlaylistViewHolder target;

  @UiThread
  public HorizontalPlaylistViewHolder_ViewBinding(HorizontalPlaylistViewHolder target, View source) {
    this.target = target;

    // The unsuffixed field cover takes the id cover0, while cover1 to cover4 match their ids by
    // number.
    target.cover = ViewBindingUtils.bindView(source, R.id.cover0, "field 'cover'", ImageView.class);
    target.cover1 = ViewBindingUtils.bindView(source, R.id.cover1, "field 'cover1'", ImageView.class);
    target.cover2 = ViewBindingUtils.bindView(source, R.id.cover2, "field 'cover2'", ImageView.class);
    target.cover3 = ViewBindingUtils.bindView(source, R.id.cover3, "field 'cover3'", ImageView.class);
    target.cover4 = ViewBindingUtils.bindView(source, R.id.cover4, "field 'cover4'", ImageView.class);
    target.avatar = ViewBindingUtils.bindView(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // Both labels are requested as MFontTextView rather than plain TextView, so the views at these
    // ids must be of that type.
    target.playlistName = ViewBindingUtils.bindView(source, R.id.leftPlaylistName, "field 'playlistName'", MFontTextView.class);
    target.likesCount = ViewBindingUtils.bindView(source, R.id.likesCount, "field 'likesCount'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    HorizontalPlaylistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail fast instead of clearing the fields
    // twice.
    this.target = null;

    target.cover = null;
    target.cover1 = null;
    target.cover2 = null;
    target.cover3 = null;
    target.cover4 = null;
    target.avatar = null;
    target.playlistName = null;
    target.likesCount = null;
  }
}
