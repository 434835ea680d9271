/*
 * Wires a ShareSelectUIFragment to its toolbar, list and share button: inject looks up each
 * required view by id in source and casts it into the matching field, and reset sets the fields
 * back to null.
 */
package com.syvinix.soundsapp.ui.share.select;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ShareSelectUIFragment$$ViewInjector<T extends ShareSelectUIFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout lacks this view, so
    // all three ids must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131820570, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820570, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820920, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131820920, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131820919, "field 'shareButton'");
    target.shareButton = finder.castView(view, 2131820919, "field 'shareButton'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.shareButton = null;
  }
}
