/*
 * Fills the eight annotated view fields of NotificationAdapter.NotificationViewHolder from a row
 * view. Each view is looked up by the number in its field's @InjectView annotation, and reset sets
 * all eight back to null. Every lookup is required, so a row layout missing any of these views
 * fails when the holder is created.
 */
package com.syvinix.soundsapp.ui.activity.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

public class NotificationAdapter$NotificationViewHolder$$ViewInjector<T extends com.syvinix.soundsapp.ui.activity.adapter.NotificationAdapter.NotificationViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821071, "field 'badge'");
    target.badge = finder.castView(view, 2131821071, "field 'badge'");
    view = finder.findRequiredView(source, 2131821073, "field 'message'");
    target.message = finder.castView(view, 2131821073, "field 'message'");
    view = finder.findRequiredView(source, 2131821074, "field 'date'");
    target.date = finder.castView(view, 2131821074, "field 'date'");
    view = finder.findRequiredView(source, 2131821075, "field 'trackTitle'");
    target.trackTitle = finder.castView(view, 2131821075, "field 'trackTitle'");
    view = finder.findRequiredView(source, 2131821072, "field 'avatar'");
    target.avatar = finder.castView(view, 2131821072, "field 'avatar'");
    view = finder.findRequiredView(source, 2131821076, "field 'trackLayout'");
    // trackLayout is declared as a plain View, so the found view is assigned without a cast.
    target.trackLayout = view;
    view = finder.findRequiredView(source, 2131821077, "field 'trackCardView'");
    target.trackCardView = finder.castView(view, 2131821077, "field 'trackCardView'");
    view = finder.findRequiredView(source, 2131821078, "field 'trackCover'");
    target.trackCover = finder.castView(view, 2131821078, "field 'trackCover'");
  }

  @Override public void reset(T target) {
    target.badge = null;
    target.message = null;
    target.date = null;
    target.trackTitle = null;
    target.avatar = null;
    target.trackLayout = null;
    target.trackCardView = null;
    target.trackCover = null;
  }
}
