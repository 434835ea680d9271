/*
 * Attaches the holder's horizontal list view. inject looks up its required view ID and casts it to
 * RecyclerView, and reset sets that field back to null.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.AppListViewHolder} */
public class AppListViewHolder$$ViewInjector<T extends AppListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821038, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, 2131821038, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
