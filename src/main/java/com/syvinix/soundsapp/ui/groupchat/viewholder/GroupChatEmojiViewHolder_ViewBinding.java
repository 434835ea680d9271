/*
 * Binds an emoji item's background image and emoji text onto a GroupChatEmojiViewHolder. Both
 * views send clicks to the same onEmojiSelected, so a tap anywhere on the item counts as a
 * selection. The two click views are kept here so that unbind can detach their listeners after
 * clearing the holder's fields. A second unbind throws.
 */
package com.syvinix.soundsapp.ui.groupchat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class GroupChatEmojiViewHolder_ViewBinding implements Unbinder {
  private GroupChatEmojiViewHolder target;

  /**
   * References used only to remove listeners in unbind, one for each clickable view.
   */
  private View backgroundImageClickView;

  private View emojiTxtClickView;

  @UiThread
  public GroupChatEmojiViewHolder_ViewBinding(final GroupChatEmojiViewHolder target, View source) {
    this.target = target;

    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.graphic_select, "field 'backgroundImageView' and method 'onEmojiSelected'");
    target.backgroundImageView = ViewBindingUtils.castView(view, R.id.graphic_select, "field 'backgroundImageView'", ImageView.class);
    backgroundImageClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.onEmojiSelected();
      }
    });
    // The local view variable is reused for the second lookup, and the previous view is already
    // saved in backgroundImageClickView.
    view = ViewBindingUtils.findRequiredView(source, R.id.graphic_gradient_emoji, "field 'emojiTxt' and method 'onEmojiSelected'");
    target.emojiTxt = ViewBindingUtils.castView(view, R.id.graphic_gradient_emoji, "field 'emojiTxt'", TextView.class);
    emojiTxtClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.onEmojiSelected();
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatEmojiViewHolder target = this.target;
    // Guards against double release: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.emojiTxt = null;

    // Each listener captures target, so removing both stops these views from keeping the holder
    // alive after unbind.
    backgroundImageClickView.setOnClickListener(null);
    backgroundImageClickView = null;
    emojiTxtClickView.setOnClickListener(null);
    emojiTxtClickView = null;
  }
}
