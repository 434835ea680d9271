/*
 * Attaches an MGroupChatIconView's emoji TextView and background ImageView, both found by id in
 * the given root view, and releases them again through unbind(). The view is held only from
 * construction until the first unbind().
 */
package com.syvinix.soundsapp.ui.emoji;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class MGroupChatIconView_ViewBinding implements Unbinder {
  private MGroupChatIconView target;

  @UiThread
  public MGroupChatIconView_ViewBinding(MGroupChatIconView target, View source) {
    this.target = target;

    target.emojiTextView = ViewBindingUtils.findRequiredViewAsType(source, R.id.emoji_text_view, "field 'emojiTextView'", TextView.class);
    target.background = ViewBindingUtils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
    MGroupChatIconView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind() fails the null check
    // above.
    this.target = null;

    target.emojiTextView = null;
    target.background = null;
  }
}
