/*
 * Binds the video message's card, preview picture and play button views on top of the base message
 * bindings, and clears them before delegating to the base unbind.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class VideoViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private VideoViewHolder viewHolder;

  @UiThread
  public VideoViewHolder_ViewBinding(VideoViewHolder viewHolder, View view) {
    super(viewHolder, view);
    // Assigned after super returns, by which point the base fields are already bound.
    this.viewHolder = viewHolder;

    viewHolder.cardView = ViewBindingUtils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView.class);
    viewHolder.picture = ViewBindingUtils.findRequiredViewAsType(view, R.id.picture, "field 'picture'", ImageView.class);
    viewHolder.play = ViewBindingUtils.findRequiredViewAsType(view, R.id.play, "field 'play'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a further unbind call fails at the check above instead of nulling fields
    // twice.
    this.viewHolder = null;

    viewHolder.cardView = null;
    viewHolder.picture = null;
    viewHolder.play = null;

    super.unbind();
  }
}
