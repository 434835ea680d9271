/*
 * Binds the music message's card, cover, title and artist views on top of the base message
 * bindings, and clears them before the base unbind.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class MusicViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private MusicViewHolder viewHolder;

  @UiThread
  public MusicViewHolder_ViewBinding(MusicViewHolder viewHolder, View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // Cover, title and artist use ids with the view_messenger_track_ prefix, unlike the cover,
    // track_title and artist ids bound by the playlist and release holders.
    viewHolder.cardView = ViewBindingUtils.findRequiredViewAsType(view, R.id.message_card_view, "field 'cardView'", CardView.class);
    viewHolder.cover = ViewBindingUtils.findRequiredViewAsType(view, R.id.view_messenger_track_cover, "field 'cover'", ImageView.class);
    viewHolder.title = ViewBindingUtils.findRequiredViewAsType(view, R.id.view_messenger_track_title, "field 'title'", TextView.class);
    viewHolder.artist = ViewBindingUtils.findRequiredViewAsType(view, R.id.view_messenger_track_artist, "field 'artist'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.cardView = null;
    viewHolder.cover = null;
    viewHolder.title = null;
    viewHolder.artist = null;

    // Called last so the base fields are cleared only after this class's own check has passed.
    super.unbind();
  }
}
