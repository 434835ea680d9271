/*
 * Wires an AppsSubAdapter$AppViewHolder to its row views: inject finds the group icon, app icon
 * and label by id in source and casts each into its field, and reset clears the three fields.
 */
package com.syvinix.soundsapp.ui.share.select.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.ui.common.CompositeImageView;

public class AppsSubAdapter$AppViewHolder$$ViewInjector<T extends AppsSubAdapter$AppViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820930, "field 'icGroup'");
    // castView converts to the field's declared type, so the app icon view in the row layout must
    // be a CompositeImageView.
    target.icGroup = finder.castView(view, 2131820930, "field 'icGroup'");
    view = finder.findRequiredView(source, 2131820931, "field 'appIcon'");
    target.appIcon = finder.castView(view, 2131820931, "field 'appIcon'");
    view = finder.findRequiredView(source, 2131820932, "field 'appTxt'");
    target.appTxt = finder.castView(view, 2131820932, "field 'appTxt'");
  }

  @Override public void reset(T target) {
    target.icGroup = null;
    target.appIcon = null;
    target.appTxt = null;
  }
}
