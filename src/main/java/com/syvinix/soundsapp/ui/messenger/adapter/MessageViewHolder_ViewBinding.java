/*
 * Binds the fields shared by message holders: sender name and avatar, date, read marker and the
 * acknowledgement views. The message bindings that extend it call this constructor first and this
 * unbind last, which @CallSuper requires of overrides.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Private to this class; subclasses keep their own reference to the same holder.
   */
  private MessageViewHolder viewHolder;

  @UiThread
  public MessageViewHolder_ViewBinding(MessageViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // Unlike the subclasses' typed required lookups, every field here goes through an optional
    // lookup or a plain findViewById.
    viewHolder.senderName = ViewBindingUtils.findOptionalViewAsType(view, R.id.sender_name, "field 'senderName'", TextView.class);
    viewHolder.senderAvatar = ViewBindingUtils.findOptionalViewAsType(view, R.id.sender_avatar, "field 'senderAvatar'", ImageView.class);
    viewHolder.dateView = ViewBindingUtils.findOptionalViewAsType(view, R.id.date_view, "field 'dateView'", TextView.class);
    viewHolder.userRead = ViewBindingUtils.findOptionalViewAsType(view, R.id.user_read, "field 'userRead'", ImageView.class);
    // These two use the platform's findViewById, which returns null when no view with the id
    // exists under view, so the holder must allow null for them.
    viewHolder.acknowledgementLayout = view.findViewById(R.id.acknowledgement_layout);
    viewHolder.acknowledgementProgress = view.findViewById(R.id.acknowledgement_progress);
    viewHolder.acknowledgementDone = ViewBindingUtils.findOptionalViewAsType(view, R.id.acknowledgement_done, "field 'acknowledgementDone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.senderName = null;
    viewHolder.senderAvatar = null;
    viewHolder.dateView = null;
    viewHolder.userRead = null;
    viewHolder.acknowledgementLayout = null;
    viewHolder.acknowledgementProgress = null;
    viewHolder.acknowledgementDone = null;
  }
}
