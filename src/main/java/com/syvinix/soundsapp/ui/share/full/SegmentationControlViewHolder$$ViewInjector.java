/*
 * Binds the four views of a SegmentationControlViewHolder to its fields and clears them again.
 * inject finds each view in the source by the id paired with its field name, failing if it is
 * absent, and casts it to the field's type; reset nulls every field so the holder no longer
 * references any view.
 */
package com.syvinix.soundsapp.ui.share.full;

import android.view.View;

import butterknife.ButterKnife;

public class SegmentationControlViewHolder$$ViewInjector<T extends SegmentationControlViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820987, "field 'segmentedGroup'");
    target.segmentedGroup = finder.castView(view, 2131820987, "field 'segmentedGroup'");
    view = finder.findRequiredView(source, 2131820988, "field 'firstLength'");
    target.firstLength = finder.castView(view, 2131820988, "field 'firstLength'");
    view = finder.findRequiredView(source, 2131820989, "field 'secondLength'");
    target.secondLength = finder.castView(view, 2131820989, "field 'secondLength'");
    view = finder.findRequiredView(source, 2131820990, "field 'thirdLength'");
    target.thirdLength = finder.castView(view, 2131820990, "field 'thirdLength'");
  }

  /**
   * Reached through ButterKnife.reset in the holder's unbind; afterwards setLength does nothing
   * and getLength falls back to FIFTEEN, because segmentedGroup is null.
   */
  @Override public void reset(T target) {
    target.segmentedGroup = null;
    target.firstLength = null;
    target.secondLength = null;
    target.thirdLength = null;
  }
}
