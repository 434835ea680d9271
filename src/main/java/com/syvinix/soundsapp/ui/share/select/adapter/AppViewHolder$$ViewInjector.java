/*
 * Sets the holder's app icon field from the required view with its resource ID, cast to ImageView,
 * in inject, and clears that field in reset. findRequiredView fails if the layout lacks the view.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.AppViewHolder} */
public class AppViewHolder$$ViewInjector<T extends AppViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821108, "field 'appIcon'");
    target.appIcon = finder.<ImageView>castView(view, 2131821108, "field 'appIcon'");
  }

  @Override public void reset(T target) {
    target.appIcon = null;
  }
}
