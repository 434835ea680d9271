/*
 * Binds the gallery cell's image view and selection overlay onto a GalleryViewHolder from a source
 * view, and clears both fields again on reset.
 */
package com.syvinix.soundsapp.ui.share.full.gallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class GalleryAdapter$GalleryViewHolder$$ViewInjector<T extends GalleryAdapter$GalleryViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820941, "field 'imageView'");
    target.imageView = finder.castView(view, 2131820941, "field 'imageView'");
    // The overlay is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, 2131820942, "field 'checkboxView'");
    target.checkboxView = view;
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.checkboxView = null;
  }
}
