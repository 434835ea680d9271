/*
 * Adds only a HeaderSectionView to the RecyclerViewFragment binding for a RecentSearchesFragment.
 * The base binds first, and on unbind() this field is nulled before the base clears its own views.
 */
package com.syvinix.soundsapp.ui.explore.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView;

import unnamed.ViewBindingUtils;

public final class RecentSearchesFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private RecentSearchesFragment target;

  @UiThread
  public RecentSearchesFragment_ViewBinding(RecentSearchesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Unlike the sibling fragments, this id comes from the app's R imported above, and no
    // container field is bound.
    target.headerSectionView = ViewBindingUtils.findRequiredViewAsType(source, R.id.header_section_view, "field 'headerSectionView'", HeaderSectionView.class);
  }

  @Override
  public void unbind() {
    RecentSearchesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerSectionView = null;

    super.unbind();
  }
}
