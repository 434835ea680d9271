/*
 * Binds a SelectArtistViewHolder row: a ContactAvatarImageView avatar, a name text and an
 * ImageView layer are stored on the holder as required views. unbind nulls the three fields once
 * and throws on a repeat call.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView;

import unnamed.ViewBindingUtils;

public final class SelectArtistViewHolder_ViewBinding implements Unbinder {
  private SelectArtistViewHolder target;

  @UiThread
  public SelectArtistViewHolder_ViewBinding(SelectArtistViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ContactAvatarImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // artistLayer is bound from the follow_artist_row_layer id and checked as an ImageView.
    target.artistLayer = ViewBindingUtils.findRequiredViewAsType(source, R.id.follow_artist_row_layer, "field 'artistLayer'", ImageView.class);
  }

  @Override
  public void unbind() {
    final SelectArtistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.avatar = null;
    target.name = null;
    target.artistLayer = null;
  }
}
