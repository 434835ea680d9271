/*
 * Adds the top fans fragment's shimmer container and section header to the shared recycler-list
 * bindings. It clears them again before passing the rest of unbinding to the base class.
 */
package com.syvinix.soundsapp.ui.artist.fragments;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;

import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout;
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView;

import unnamed.ViewBindingUtils;

public final class TopFansFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  /**
   * Kept apart from the base class's private target, so this class can check and clear its own
   * binding state.
   */
  private TopFansFragment target;

  @UiThread
  public TopFansFragment_ViewBinding(TopFansFragment target, View source) {
    super(target, source);

    this.target = target;

    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    target.headerSectionView = ViewBindingUtils.findRequiredViewAsType(source, R.id.header_section_view, "field 'headerSectionView'", HeaderSectionView.class);
  }

  @Override
  public void unbind() {
    TopFansFragment target = this.target;
    // Checked before super.unbind, so a repeated call throws here and the base fields are not
    // cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionView = null;

    super.unbind();
  }
}
