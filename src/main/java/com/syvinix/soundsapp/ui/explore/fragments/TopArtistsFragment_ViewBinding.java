/*
 * Binds a TopArtistsFragment's ShimmerConstraintLayout container and HeaderSectionView after the
 * RecyclerViewFragment binding has set up its own views. unbind() clears both fields and then
 * calls the base. Once cleared, a further unbind() throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.explore.fragments;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;

import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout;
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView;

import unnamed.ViewBindingUtils;

public final class TopArtistsFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private TopArtistsFragment target;

  @UiThread
  public TopArtistsFragment_ViewBinding(TopArtistsFragment target, View source) {
    super(target, source);

    this.target = target;

    // R here is the design support library's class imported above; the header id names the app's R
    // in full.
    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    target.headerSectionView = ViewBindingUtils.findRequiredViewAsType(source, com.syvinix.soundsapp.R.id.header_section_view, "field 'headerSectionView'", HeaderSectionView.class);
  }

  @Override
  public void unbind() {
    TopArtistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionView = null;

    // This is reached only when the null check above passes, so the base is released once per
    // binding.
    super.unbind();
  }
}
