/*
 * Binds the event-concert message views on top of the common message views. The super constructor
 * runs first and fills the sender, date and acknowledgement fields, then this constructor adds the
 * card, title, description and date views. Unbind clears this class's fields and then hands over
 * to the base unbind, which clears the rest.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class EventConcertMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  /**
   * Typed as the subclass; the base class keeps its own private reference to the same holder,
   * cleared by its own unbind.
   */
  private EventConcertMessageViewHolder viewHolder;

  @UiThread
  public EventConcertMessageViewHolder_ViewBinding(EventConcertMessageViewHolder viewHolder,
                                                   View view) {
    super(viewHolder, view);
    this.viewHolder = viewHolder;

    // cardView and dateLayout go through findOptionalView with no target type, unlike the typed
    // lookups around them.
    viewHolder.cardView = ViewBindingUtils.findOptionalView(view, R.id.card_view, "field 'cardView'");
    // The title id comes from com.facebook.R rather than the app's R class, so the layout must use
    // that id for this view.
    viewHolder.title = ViewBindingUtils.findRequiredViewAsType(view, com.facebook.R.id.title, "field 'title'", MFontTextView.class);
    viewHolder.description = ViewBindingUtils.findRequiredViewAsType(view, R.id.description, "field 'description'", MFontTextView.class);
    viewHolder.dateLayout = ViewBindingUtils.findOptionalView(view, R.id.date_layout, "field 'dateLayout'");
    viewHolder.dateDay = ViewBindingUtils.findRequiredViewAsType(view, R.id.date_day, "field 'dateDay'", MFontTextView.class);
    viewHolder.dateMonth = ViewBindingUtils.findRequiredViewAsType(view, R.id.date_month, "field 'dateMonth'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    EventConcertMessageViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.cardView = null;
    viewHolder.title = null;
    viewHolder.description = null;
    viewHolder.dateLayout = null;
    viewHolder.dateDay = null;
    viewHolder.dateMonth = null;

    super.unbind();
  }
}
