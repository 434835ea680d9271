/*
 * Fills the five view fields of a ConversationViewHolder from its item view, and clears them
 * again. inject looks up each id as a required view and casts it to the field's type, so a layout
 * missing any of these views fails during injection. reset nulls the same fields so the holder no
 * longer refers to those views.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

public class ConversationViewHolder$$ViewInjector<T extends ConversationViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.users_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.users_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.status_checkmark, "field 'readCheckmark'");
    target.readCheckmark = finder.castView(view, R.id.status_checkmark, "field 'readCheckmark'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.userName = null;
    target.message = null;
    target.date = null;
    target.readCheckmark = null;
  }
}
