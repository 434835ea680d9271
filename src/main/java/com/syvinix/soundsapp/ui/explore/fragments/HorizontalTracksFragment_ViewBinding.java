/*
 * Adds a ShimmerConstraintLayout container and a HeaderSectionView to what the
 * RecyclerViewFragment binding sets on a HorizontalTracksFragment. Construction binds the base
 * views and then these two. unbind() nulls these two and then delegates to the base, which clears
 * the rest.
 */
package com.syvinix.soundsapp.ui.explore.fragments;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;

import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout;
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView;

import unnamed.ViewBindingUtils;

public final class HorizontalTracksFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private HorizontalTracksFragment target;

  @UiThread
  public HorizontalTracksFragment_ViewBinding(HorizontalTracksFragment target, View source) {
    // The superclass constructor must run first, so the inherited views are bound before the
    // subclass fields.
    super(target, source);

    this.target = target;

    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    target.headerSectionView = ViewBindingUtils.findRequiredViewAsType(source, com.syvinix.soundsapp.R.id.header_section_view, "field 'headerSectionView'", HeaderSectionView.class);
  }

  @Override
  public void unbind() {
    HorizontalTracksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionView = null;

    // This class's fields are already null when the base releases its views.
    super.unbind();
  }
}
