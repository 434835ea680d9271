/*
 * Binds a RadioFragment's four views from a layout source. inject looks up each required view by
 * resource id and casts it into the matching target field. For the image and the button it also
 * attaches a debounced click listener that calls onBtnClick. reset nulls the same four fields, so
 * the fragment holds no views once its layout is released.
 */
package com.syvinix.soundsapp.ui.radio;

import android.view.View;

import butterknife.ButterKnife;

public class RadioFragment$$ViewInjector<T extends RadioFragment> implements ButterKnife.Injector<T>  {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820891, "field 'imgView' and method 'onBtnClick'");
    target.imgView = finder.castView(view, 2131820891, "field 'imgView'");
    // Both the artwork image and the button lead to the same handler, so tapping either one starts
    // or toggles the radio.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onBtnClick();
        }
      });
    view = finder.findRequiredView(source, 2131820892, "field 'btnView' and method 'onBtnClick'");
    target.btnView = finder.castView(view, 2131820892, "field 'btnView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onBtnClick();
        }
      });
    view = finder.findRequiredView(source, 2131820893, "field 'titleView'");
    target.titleView = finder.castView(view, 2131820893, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820894, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, 2131820894, "field 'subtitleView'");
  }

  @Override public void reset(T target) {
    target.imgView = null;
    target.btnView = null;
    target.titleView = null;
    target.subtitleView = null;
  }
}
