/*
 * Binds the four views of an all-friends row onto the holder's package-visible fields, and clears
 * them again. inject looks up each required view by its resource ID and casts it to the field's
 * type. findRequiredView fails for any view the layout lacks. reset nulls the same four fields so
 * the holder no longer refers to the views.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.AllFriendsViewHolder} */
public class AllFriendsViewHolder$$ViewInjector<T extends AllFriendsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821023, "field 'avatar'");
    target.avatar = finder.castView(view, 2131821023, "field 'avatar'");
    view = finder.findRequiredView(source, 2131821024, "field 'name'");
    target.name = finder.castView(view, 2131821024, "field 'name'");
    view = finder.findRequiredView(source, 2131821026, "field 'send'");
    target.send = finder.castView(view, 2131821026, "field 'send'");
    // The progress field is declared as a plain View, so the found view is assigned without a
    // cast.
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
