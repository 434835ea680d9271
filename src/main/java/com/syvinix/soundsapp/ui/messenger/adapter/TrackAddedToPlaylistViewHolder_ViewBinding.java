/*
 * Binds a message text view plus card, cover, title and artist views, layered on the base message
 * bindings. The base constructor runs first through super, and unbind clears the five fields added
 * here before calling the base unbind.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class TrackAddedToPlaylistViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private TrackAddedToPlaylistViewHolder viewHolder;

  @UiThread
  public TrackAddedToPlaylistViewHolder_ViewBinding(TrackAddedToPlaylistViewHolder viewHolder,
                                                    View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // The text field takes the message_text id, the same id a text message binds as messageText.
    viewHolder.text = ViewBindingUtils.findRequiredViewAsType(view, R.id.message_text, "field 'text'", TextView.class);
    viewHolder.cardView = ViewBindingUtils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView.class);
    // cover, track_title and artist are the same ids the release message binds.
    viewHolder.cover = ViewBindingUtils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
    viewHolder.title = ViewBindingUtils.findRequiredViewAsType(view, R.id.track_title, "field 'title'", TextView.class);
    viewHolder.artist = ViewBindingUtils.findRequiredViewAsType(view, R.id.artist, "field 'artist'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackAddedToPlaylistViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.text = null;
    viewHolder.cardView = null;
    viewHolder.cover = null;
    viewHolder.title = null;
    viewHolder.artist = null;

    // Base unbind runs last and clears the sender, date and acknowledgement fields.
    super.unbind();
  }
}
