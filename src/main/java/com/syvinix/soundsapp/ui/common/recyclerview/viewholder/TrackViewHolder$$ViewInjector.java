/*
 * Binds the six TrackViewHolder view fields (cover, title, artist, source, thumbnails and like) to
 * the views with matching ids in source, casting each to its field type, and nulls them all in
 * reset.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

// Generated code from Butter Knife. Do not modify!
public class TrackViewHolder$$ViewInjector<T extends TrackViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name if its id is missing, so the layout must
    // contain all six views.
    target.cover = finder.castView(finder.findRequiredView(source, R.id.cover, "field 'cover'"), R.id.cover, "field 'cover'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.artist = finder.castView(finder.findRequiredView(source, R.id.artist, "field 'artist'"), R.id.artist, "field 'artist'");
    target.source = finder.castView(finder.findRequiredView(source, R.id.source, "field 'source'"), R.id.source, "field 'source'");
    target.thumbnails = finder.castView(finder.findRequiredView(source, R.id.thumbnails, "field 'thumbnails'"), R.id.thumbnails, "field 'thumbnails'");
    target.like = finder.castView(finder.findRequiredView(source, R.id.like, "field 'like'"), R.id.like, "field 'like'");
  }

  /**
   * After reset, the holder no longer references any view of its layout.
   */
  @Override public void reset(T target) {
    target.cover = null;
    target.title = null;
    target.artist = null;
    target.source = null;
    target.thumbnails = null;
    target.like = null;
  }
}
