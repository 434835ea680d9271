/*
 * Looks up five child views of a MediaControllerButtonView inside a source view and stores them in
 * the target's fields, then clears those fields on unbind. The constructor does all the lookups at
 * once, and unbind is meant to run once per binding.
 */
package com.syvinix.soundsapp.ui.player.full.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.like.LikeButton;
import com.vanniktech.emoji.EmojiTextView;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class MediaControllerButtonView_ViewBinding implements Unbinder {
  private MediaControllerButtonView target;

  @UiThread
  public MediaControllerButtonView_ViewBinding(MediaControllerButtonView target, View source) {
    this.target = target;

    // The description string names the field the lookup fills, so the helper can say which field
    // it was filling.
    target.root = ViewBindingUtils.findRequiredView(source, R.id.root_layout, "field 'root'");
    target.image = ViewBindingUtils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.likeButton = ViewBindingUtils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.txt = ViewBindingUtils.findRequiredViewAsType(source, R.id.controller_button_txt, "field 'txt'", MFontTextView.class);
    target.optionalEmoji = ViewBindingUtils.findRequiredViewAsType(source, R.id.optional_emoji, "field 'optionalEmoji'", EmojiTextView.class);
  }

  @Override
  public void unbind() {
    MediaControllerButtonView target = this.target;
    // The first unbind nulls target, so a second call finds null and throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;
    target.likeButton = null;
    target.txt = null;
    target.optionalEmoji = null;
  }
}
