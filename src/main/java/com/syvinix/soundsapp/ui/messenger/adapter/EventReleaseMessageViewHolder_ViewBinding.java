/*
 * Binds the release message's card, cover, title and artist views after the base message bindings,
 * and clears them before delegating to the base unbind so both sets of fields end up null.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class EventReleaseMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private EventReleaseMessageViewHolder viewHolder;

  @UiThread
  public EventReleaseMessageViewHolder_ViewBinding(EventReleaseMessageViewHolder viewHolder,
                                                   View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // The card_view id is stored in the holder's layout field.
    viewHolder.layout = ViewBindingUtils.findOptionalView(view, R.id.card_view, "field 'layout$1'");
    viewHolder.cover = ViewBindingUtils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
    viewHolder.title = ViewBindingUtils.findRequiredViewAsType(view, R.id.track_title, "field 'title'", TextView.class);
    viewHolder.artist = ViewBindingUtils.findRequiredViewAsType(view, R.id.artist, "field 'artist'", TextView.class);
  }

  @Override
  public void unbind() {
    EventReleaseMessageViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.layout = null;
    viewHolder.cover = null;
    viewHolder.title = null;
    viewHolder.artist = null;

    // Runs after this class's fields are nulled; the base unbind then performs its own
    // already-cleared check on its separate reference.
    super.unbind();
  }
}
