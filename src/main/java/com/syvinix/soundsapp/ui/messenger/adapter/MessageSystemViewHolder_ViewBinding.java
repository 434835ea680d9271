/*
 * Adds the single text view of a system message to the base message bindings and clears it before
 * the base unbind clears the shared fields.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class MessageSystemViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private MessageSystemViewHolder viewHolder;

  @UiThread
  public MessageSystemViewHolder_ViewBinding(MessageSystemViewHolder viewHolder, View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // R here is com.facebook.R from the import above, so text is that library's text id, not an
    // app id.
    viewHolder.text = ViewBindingUtils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageSystemViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.text = null;

    super.unbind();
  }
}
