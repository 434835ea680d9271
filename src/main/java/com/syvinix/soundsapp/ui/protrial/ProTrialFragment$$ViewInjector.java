/*
 * Wires a ProTrialFragment to its views: it finds a close view, a pager and a start button by
 * resource id, stores them in the fragment's fields, and routes clicks on the close view and the
 * start button to onCloseClick and onStartTrialClick.
 */
package com.syvinix.soundsapp.ui.protrial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProTrialFragment$$ViewInjector<T extends ProTrialFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    view = finder.findRequiredView(source, 2131820949, "field 'back' and method 'onCloseClick'");
    target.back = view;
    // The debouncing listener drops clicks that arrive right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, 2131820950, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131820950, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131820951, "field 'startBtn' and method 'onStartTrialClick'");
    target.startBtn = finder.castView(view, 2131820951, "field 'startBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onStartTrialClick();
      }
    });
  }

  /**
   * Clears the fields only; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.viewPager = null;
    target.startBtn = null;
  }
}
