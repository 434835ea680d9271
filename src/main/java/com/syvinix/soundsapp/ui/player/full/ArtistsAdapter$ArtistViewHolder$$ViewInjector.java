/*
 * Binds the three views of an artist row to the holder's fields: for each id it looks up a
 * required view in the source and casts it into the field, and reset sets those fields back to
 * null.
 */
package com.syvinix.soundsapp.ui.player.full;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.syvinix.soundsapp.R;

public class ArtistsAdapter$ArtistViewHolder$$ViewInjector<T extends ArtistsAdapter.ArtistViewHolder> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the layout lacks the id; castView then
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.title = null;
    target.subtitle = null;
  }
}
