/*
 * Extends the message-row injector: super binds MessageViewHolder's views first, then the required
 * text view is found and cast; reset clears the parent's fields before nulling text.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewConversationViewHolder$$ViewInjector<T extends NewConversationViewHolder> extends MessageViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    target.text = (TextView) finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.text = null;
  }
}
