/*
 * Binds a text message's layout, text and link preview views after the base message bindings, then
 * clears them and calls the base unbind.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.MessengerPreviewLinkView;

import unnamed.ViewBindingUtils;

public final class TextViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  /**
   * Subclass-typed reference, cleared at the start of unbind.
   */
  private TextViewHolder viewHolder;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder viewHolder, View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // card_view is requested as a ConstraintLayout here, while other holders request the same id
    // as a CardView, so each layout must use the matching view type.
    viewHolder.messageLayout = ViewBindingUtils.findRequiredViewAsType(view, R.id.card_view, "field 'messageLayout'", ConstraintLayout.class);
    viewHolder.messageText = ViewBindingUtils.findRequiredViewAsType(view, R.id.message_text, "field 'messageText'", TextView.class);
    viewHolder.linkPreview = ViewBindingUtils.findRequiredViewAsType(view, R.id.link_preview, "field 'linkPreview'", MessengerPreviewLinkView.class);
  }

  @Override
  public void unbind() {
    TextViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.messageLayout = null;
    viewHolder.messageText = null;
    viewHolder.linkPreview = null;

    super.unbind();
  }
}
