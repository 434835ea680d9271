/*
 * Binds seven views of a conversation row into a ConversationViewHolder and releases them on
 * unbind. The constructor looks each one up by layout id under the given root view and stores it
 * straight into the holder's fields. Unbind reverses this by nulling the same fields after
 * checking that it has not already run.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.LayoutMessengerGroupAvatarView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class ConversationViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the already-cleared flag.
   */
  private ConversationViewHolder viewHolder;

  @UiThread
  public ConversationViewHolder_ViewBinding(ConversationViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // Each lookup passes the root view, a layout id, a label naming the target field, and the
    // class the found view is returned as.
    viewHolder.avatar = ViewBindingUtils.findRequiredViewAsType(view, R.id.conversation_avatar, "field 'avatar'", UserImageView.class);
    viewHolder.groupAvatar = ViewBindingUtils.findRequiredViewAsType(view, R.id.conversation_group_avatar, "field 'groupAvatar'", LayoutMessengerGroupAvatarView.class);
    viewHolder.conversationName = ViewBindingUtils.findRequiredViewAsType(view, R.id.conversation_last_message_name, "field 'conversationName'", TextView.class);
    viewHolder.message = ViewBindingUtils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    viewHolder.date = ViewBindingUtils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
    viewHolder.readCheckmark = ViewBindingUtils.findRequiredViewAsType(view, R.id.read_check_mark, "field 'readCheckmark'", ImageView.class);
    viewHolder.infosLayout = ViewBindingUtils.findRequiredViewAsType(view, R.id.infos_layout, "field 'infosLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ConversationViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a repeated unbind fails at the check
    // above instead of running again.
    this.viewHolder = null;

    viewHolder.avatar = null;
    viewHolder.groupAvatar = null;
    viewHolder.conversationName = null;
    viewHolder.message = null;
    viewHolder.date = null;
    viewHolder.readCheckmark = null;
    viewHolder.infosLayout = null;
  }
}
