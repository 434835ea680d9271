/*
 * Fills an EmojiViewHolder's emojiView with the EmojiTextView under R.id.emoji_text_view in the
 * item view, and nulls it on unbind().
 */
package com.syvinix.soundsapp.ui.emoji.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.vanniktech.emoji.EmojiTextView;
import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class EmojiViewHolder_ViewBinding implements Unbinder {
  private EmojiViewHolder target;

  @UiThread
  public EmojiViewHolder_ViewBinding(EmojiViewHolder target, View source) {
    this.target = target;

    // The class argument sets the view type stored in emojiView, and the quoted text names that
    // field.
    target.emojiView = ViewBindingUtils.findRequiredViewAsType(source, R.id.emoji_text_view, "field 'emojiView'", EmojiTextView.class);
  }

  @Override
  public void unbind() {
    EmojiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiView = null;
  }
}
