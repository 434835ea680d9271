/*
 * Binds four view fields of TopSoulmatesFragment by id and wires the share button to the
 * fragment's shareSoulmates method. Each lookup goes through findRequiredView, so a missing view
 * makes inject fail, and castView converts each view to its field's type. reset nulls the four
 * fields.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.R;

public class TopSoulmatesFragment$$ViewInjector<T extends TopSoulmatesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_soulmate_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.top_soulmate_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.top_soulmates_share_btn, "field 'shareSoulmatesBtn' and method 'shareSoulmates'");
    target.shareSoulmatesBtn = finder.castView(view, R.id.top_soulmates_share_btn, "field 'shareSoulmatesBtn'");
    // DebouncingOnClickListener passes the click to shareSoulmates and ignores repeat clicks until
    // it re-enables itself on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.shareSoulmates();
        }
      });
    view = finder.findRequiredView(source, R.id.top_soulmate_circular_progress, "field 'shareLoading'");
    target.shareLoading = finder.castView(view, R.id.top_soulmate_circular_progress, "field 'shareLoading'");
    view = finder.findRequiredView(source, R.id.top_soulmate_tracks_txt, "field 'textView'");
    target.textView = finder.castView(view, R.id.top_soulmate_tracks_txt, "field 'textView'");
  }

  /**
   * Only the field references are cleared; the click listener stays set on the button view.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.shareSoulmatesBtn = null;
    target.shareLoading = null;
    target.textView = null;
  }
}
