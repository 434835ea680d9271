/*
 * Binds the picture message's card and full-size image views after the base message bindings, and
 * clears them before delegating to the base unbind.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PictureViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  /**
   * Subclass-typed copy of the holder; the base class holds its own.
   */
  private PictureViewHolder viewHolder;

  @UiThread
  public PictureViewHolder_ViewBinding(PictureViewHolder viewHolder, View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // Binds as CardView, so the messageLayout element in this layout must be a CardView or binding
    // fails.
    viewHolder.cardView = ViewBindingUtils.findRequiredViewAsType(view, R.id.messageLayout, "field 'cardView'", CardView.class);
    // The fullImage id is stored in the holder's picture field.
    viewHolder.picture = ViewBindingUtils.findRequiredViewAsType(view, R.id.fullImage, "field 'picture'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // Once null, this reference makes a second unbind throw before any field is touched.
    this.viewHolder = null;

    viewHolder.cardView = null;
    viewHolder.picture = null;

    super.unbind();
  }
}
