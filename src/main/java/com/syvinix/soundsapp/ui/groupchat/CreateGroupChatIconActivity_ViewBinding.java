/*
 * Connects CreateGroupChatIconActivity to its icon editor layout. The constructor assigns a
 * background ImageView, a color ImageView, an emoji TextView and the emoji and color RecyclerViews
 * into the activity, and makes the done view call onDoneClicked when clicked. unbind reverses both
 * parts by clearing the fields and detaching the done listener.
 */
package com.syvinix.soundsapp.ui.groupchat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class CreateGroupChatIconActivity_ViewBinding implements Unbinder {
  private CreateGroupChatIconActivity target;

  /**
   * Kept so unbind can remove the click listener, since the done view is not stored on the
   * activity.
   */
  private View doneClickView;

  @UiThread
  public CreateGroupChatIconActivity_ViewBinding(final CreateGroupChatIconActivity target, View source) {
    this.target = target;

    target.createIconBG = ViewBindingUtils.findRequiredViewAsType(source, R.id.create_icon_bg, "field 'createIconBG'", ImageView.class);
    target.createIconColor = ViewBindingUtils.findRequiredViewAsType(source, R.id.create_icon_color, "field 'createIconColor'", ImageView.class);
    target.createIconEmoji = ViewBindingUtils.findRequiredViewAsType(source, R.id.create_icon_emoji, "field 'createIconEmoji'", TextView.class);
    target.emojiList = ViewBindingUtils.findRequiredViewAsType(source, R.id.emoji_list, "field 'emojiList'", RecyclerView.class);
    target.colorList = ViewBindingUtils.findRequiredViewAsType(source, R.id.color_list, "field 'colorList'", RecyclerView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.done, "method 'onDoneClicked'");
    doneClickView = view;
    // The listener captures the final target parameter, so it keeps a reference to the activity
    // until unbind removes it.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupChatIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createIconBG = null;
    target.createIconColor = null;
    target.createIconEmoji = null;
    target.emojiList = null;
    target.colorList = null;

    // Detaching still works after the fields are cleared, because doneClickView is held here and
    // not on the activity.
    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
