/*
 * Looks up the required title view by the design library's R.id.title, casts it to TextView and
 * assigns it to the holder's title field in inject. reset clears that field.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.TitleViewHolder} */
public class TitleViewHolder$$ViewInjector<T extends TitleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
