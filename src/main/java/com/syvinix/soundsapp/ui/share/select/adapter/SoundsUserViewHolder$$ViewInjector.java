/*
 * Binds the avatar, name, send button and progress view of a Sounds user row onto the holder's
 * fields, and clears them in reset. inject looks each one up by resource ID as a required view and
 * casts it to the field's type. The progress field takes the found view directly because it is
 * declared as a plain View.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.SoundsUserViewHolder} */
public class SoundsUserViewHolder$$ViewInjector<T extends SoundsUserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821023, "field 'avatar'");
    target.avatar = finder.<AvatarBadgeImageView>castView(view, 2131821023, "field 'avatar'");
    view = finder.findRequiredView(source, 2131821024, "field 'name'");
    target.name = finder.<TextView>castView(view, 2131821024, "field 'name'");
    view = finder.findRequiredView(source, 2131821026, "field 'send'");
    target.send = finder.<ImageButton>castView(view, 2131821026, "field 'send'");
    view = finder.findRequiredView(source, 2131820582, "field 'progress'");
    target.progress = view;
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.send = null;
    target.progress = null;
  }
}
