/*
 * Binding for HorizontalTrackViewHolder. It fills five fields from the item view, unbind releases
 * all five, and unbinding twice throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class HorizontalTrackViewHolder_ViewBinding implements Unbinder {
  private HorizontalTrackViewHolder target;

  @UiThread
  public HorizontalTrackViewHolder_ViewBinding(HorizontalTrackViewHolder target,
      View source) {
    this.target = target;

    // Field and id names differ here: cover comes from episodePicture, title from episodeName, and
    // artist from artist_2. Renaming either side must keep this mapping.
    target.cover = ViewBindingUtils.findRequiredViewAsType(source, R.id.episodePicture, "field 'cover'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.episodeName, "field 'title'", MFontTextView.class);
    // title, artist and position are requested as MFontTextView, while cover and userAvatar are
    // requested as ImageView.
    target.artist = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist_2, "field 'artist'", MFontTextView.class);
    target.position = ViewBindingUtils.findRequiredViewAsType(source, R.id.position, "field 'position'", MFontTextView.class);
    target.userAvatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalTrackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.artist = null;
    target.position = null;
    target.userAvatar = null;
  }
}
