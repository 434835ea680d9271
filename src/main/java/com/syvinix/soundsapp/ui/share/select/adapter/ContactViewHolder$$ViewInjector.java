/*
 * Binds the five views of a contact row onto the holder's fields: the plain avatar, the badge
 * avatar, the name, the send button and the progress view. inject looks up each view by resource
 * ID and casts it to its field's type, and fails for any view the layout lacks. reset nulls all
 * five fields.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.ContactViewHolder} */
public class ContactViewHolder$$ViewInjector<T extends ContactViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821022, "field 'avatarImageView'");
    target.avatarImageView = finder.<AvatarImageView>castView(view, 2131821022, "field 'avatarImageView'");
    // The badge avatar uses the same view ID as the avatar field in the all-friends and Sounds
    // user rows, while the plain avatar has its own ID.
    view = finder.findRequiredView(source, 2131821023, "field 'avatarBadgeImageView'");
    target.avatarBadgeImageView = finder.<AvatarBadgeImageView>castView(view, 2131821023, "field 'avatarBadgeImageView'");
    view = finder.findRequiredView(source, 2131821024, "field 'name'");
    target.name = finder.<TextView>castView(view, 2131821024, "field 'name'");
    view = finder.findRequiredView(source, 2131821026, "field 'send'");
    target.send = finder.<ImageButton>castView(view, 2131821026, "field 'send'");
    view = finder.findRequiredView(source, 2131820582, "field 'progress'");
    target.progress = view;
  }

  @Override public void reset(T target) {
    target.avatarImageView = null;
    target.avatarBadgeImageView = null;
    target.name = null;
    target.send = null;
    target.progress = null;
  }
}
