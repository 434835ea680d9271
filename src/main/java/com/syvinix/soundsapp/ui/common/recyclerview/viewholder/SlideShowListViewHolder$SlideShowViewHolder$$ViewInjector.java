/*
 * Finds the image_slide_show and progress views in source for a SlideShowViewHolder, casting the
 * first to ImageView, and clears both fields on reset.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

// Generated code from Butter Knife. Do not modify!
public class SlideShowListViewHolder$SlideShowViewHolder$$ViewInjector<T extends SlideShowListViewHolder.SlideShowViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.imageSlideShow = finder.castView(finder.findRequiredView(source, R.id.image_slide_show, "field 'imageSlideShow'"), R.id.image_slide_show, "field 'imageSlideShow'");
    // progress is declared as a plain View, so the found view is assigned without a cast.
    target.progress = finder.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override public void reset(T target) {
    target.imageSlideShow = null;
    target.progress = null;
  }
}
