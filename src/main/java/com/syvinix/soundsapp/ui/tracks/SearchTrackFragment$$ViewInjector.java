/*
 * Attaches the search screen's views to a SearchTrackFragment's fields and wires the click
 * handlers for back, close search, the empty state, the no-result button and user search. inject
 * must run before the fragment touches any of these fields, and reset nulls the ten fields but
 * leaves the click listeners on the views. Every handler call goes through a debouncing listener,
 * so a fast double tap triggers it only once.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchTrackFragment$$ViewInjector<T extends SearchTrackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820953, "field 'searchView'");
    // searchView is stored as a plain View, so no cast is needed.
    target.searchView = view;
    view = finder.findRequiredView(source, 2131820954, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, 2131820954, "field 'appBarLayout'");
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820955, "field 'back' and method 'onBackClick'");
    target.back = finder.castView(view, 2131820955, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The back and close handlers take no arguments, so the clicked view is not passed on.
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, 2131820956, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, 2131820956, "field 'searchEditText'");
    view = finder.findRequiredView(source, 2131820958, "field 'closeSearch' and method 'onCloseClick'");
    target.closeSearch = finder.castView(view, 2131820958, "field 'closeSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, 2131820959, "field 'resultRecyclerView'");
    target.resultRecyclerView = finder.castView(view, 2131820959, "field 'resultRecyclerView'");
    view = finder.findRequiredView(source, 2131820960, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, 2131820960, "field 'searchRecyclerView'");
    view = finder.findRequiredView(source, 2131820582, "field 'progressView'");
    target.progressView = finder.castView(view, 2131820582, "field 'progressView'");
    // The method name matches the fragment's declaration exactly, so renaming it there means
    // renaming it here.
    view = finder.findRequiredView(source, 2131820562, "field 'empty' and method 'onEmptyClicck'");
    target.empty = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEmptyClicck();
        }
      });
    // This view and the next one get only a click handler and no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, 2131821005, "method 'onNoResultButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNoResultButtonClick();
        }
      });
    view = finder.findRequiredView(source, 2131820957, "method 'onUserSearchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onUserSearchClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.searchView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.back = null;
    target.searchEditText = null;
    target.closeSearch = null;
    target.resultRecyclerView = null;
    target.searchRecyclerView = null;
    target.progressView = null;
    target.empty = null;
  }
}
