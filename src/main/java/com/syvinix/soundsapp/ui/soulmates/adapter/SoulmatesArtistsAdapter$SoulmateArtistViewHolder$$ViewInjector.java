/*
 * Attaches the three views of an artist row to a SoulmateArtistViewHolder and sends a tap on any
 * of them to the holder's onArtistClick, so the image, the selection mark and the name all act as
 * one tap target. inject has to run before the holder reads those fields, and reset nulls them
 * again.
 */
package com.syvinix.soundsapp.ui.soulmates.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SoulmatesArtistsAdapter$SoulmateArtistViewHolder$$ViewInjector<T extends SoulmatesArtistsAdapter.SoulmateArtistViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this field and method description when the row
    // layout lacks the view, rather than leaving the field null.
    view = finder.findRequiredView(source, 2131821110, "field 'artistImg' and method 'onArtistClick'");
    target.artistImg = finder.castView(view, 2131821110, "field 'artistImg'");
    // The debouncing listener lets a quick double tap fire the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onArtistClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131821111, "field 'selectImg' and method 'onArtistClick'");
    target.selectImg = finder.castView(view, 2131821111, "field 'selectImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onArtistClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131821112, "field 'name' and method 'onArtistClick'");
    target.name = finder.castView(view, 2131821112, "field 'name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onArtistClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.artistImg = null;
    target.selectImg = null;
    target.name = null;
  }
}
