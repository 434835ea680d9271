/*
 * Binding for MoodLikedNotificationViewHolder. It fills avatar, artwork, title and emoji from
 * views whose ids come from the imported com.facebook.R class, and unbind releases all four.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class MoodLikedNotificationViewHolder_ViewBinding implements Unbinder {
  private MoodLikedNotificationViewHolder target;

  @UiThread
  public MoodLikedNotificationViewHolder_ViewBinding(MoodLikedNotificationViewHolder target,
      View source) {
    this.target = target;

    // avatar is requested as UserImageView, artwork as ImageView, and title and emoji as TextView.
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.artwork = ViewBindingUtils.findRequiredViewAsType(source, R.id.artwork, "field 'artwork'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.emoji = ViewBindingUtils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target before the fields makes a repeated unbind throw IllegalStateException.
    MoodLikedNotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.artwork = null;
    target.title = null;
    target.emoji = null;
  }
}
