/*
 * Adds the card, play button, preview image, title and description views of a YouTube video event
 * message to the base message bindings. Construction binds the base fields first through super;
 * unbind nulls the fields added here and finishes with the base unbind.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class EventYoutubeVideoMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private EventYoutubeVideoMessageViewHolder viewHolder;

  @UiThread
  public EventYoutubeVideoMessageViewHolder_ViewBinding(EventYoutubeVideoMessageViewHolder viewHolder,
                                                        View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // cardView is looked up untyped, whereas the other four use a target type.
    viewHolder.cardView = ViewBindingUtils.findOptionalView(view, R.id.card_view, "field 'cardView'");
    viewHolder.play = ViewBindingUtils.findRequiredViewAsType(view, R.id.play, "field 'play'", ImageView.class);
    viewHolder.previewImg = ViewBindingUtils.findRequiredViewAsType(view, R.id.preview_img, "field 'previewImg'", ImageView.class);
    // Like the concert message title, this id is read from com.facebook.R.
    viewHolder.title = ViewBindingUtils.findRequiredViewAsType(view, com.facebook.R.id.title, "field 'title'", MFontTextView.class);
    viewHolder.desc = ViewBindingUtils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    EventYoutubeVideoMessageViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind on this object throw at the check above.
    this.viewHolder = null;

    viewHolder.cardView = null;
    viewHolder.play = null;
    viewHolder.previewImg = null;
    viewHolder.title = null;
    viewHolder.desc = null;

    super.unbind();
  }
}
