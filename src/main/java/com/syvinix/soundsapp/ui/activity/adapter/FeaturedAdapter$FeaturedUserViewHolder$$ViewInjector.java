/*
 * Fills the four annotated view fields of FeaturedAdapter.FeaturedUserViewHolder.
 * ButterKnife.inject calls inject, which finds each view in the source by the number in the
 * field's @InjectView annotation and casts it to the field's type. reset sets all four fields back
 * to null.
 */
package com.syvinix.soundsapp.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

public class FeaturedAdapter$FeaturedUserViewHolder$$ViewInjector<T extends com.syvinix.soundsapp.ui.activity.adapter.FeaturedAdapter.FeaturedUserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without any one of these views fails at holder
    // creation and never yields a null field.
    view = finder.findRequiredView(source, 2131821039, "field 'trackCover'");
    target.trackCover = finder.castView(view, 2131821039, "field 'trackCover'");
    view = finder.findRequiredView(source, 2131821040, "field 'trackTitle'");
    target.trackTitle = finder.castView(view, 2131821040, "field 'trackTitle'");
    view = finder.findRequiredView(source, 2131820930, "field 'avatar'");
    target.avatar = finder.castView(view, 2131820930, "field 'avatar'");
    view = finder.findRequiredView(source, 2131821027, "field 'userName'");
    target.userName = finder.castView(view, 2131821027, "field 'userName'");
  }

  @Override public void reset(T target) {
    target.trackCover = null;
    target.trackTitle = null;
    target.avatar = null;
    target.userName = null;
  }
}
