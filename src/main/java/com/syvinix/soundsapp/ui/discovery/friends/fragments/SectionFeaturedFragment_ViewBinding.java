/*
 * Assigns the views of a SectionFeaturedFragment layout to the fragment's fields: a shimmer
 * container, the header layout and title, a see-all text and a recycler list. unbind sets them all
 * back to null. No click listener is attached, so the see-all view gets no handler here.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class SectionFeaturedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value makes any second unbind throw.
   */
  private SectionFeaturedFragment target;

  @UiThread
  public SectionFeaturedFragment_ViewBinding(SectionFeaturedFragment target, View source) {
    this.target = target;

    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    // The header layout is kept as a plain View, without a type cast.
    target.headerSectionLayout = ViewBindingUtils.findRequiredView(source, R.id.header_section_layout, "field 'headerSectionLayout'");
    target.headerTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.header, "field 'headerTitle'", MFontTextView.class);
    target.seeAll = ViewBindingUtils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAll'", MFontTextView.class);
    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionFeaturedFragment target = this.target;
    // Guard against a repeated unbind, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionLayout = null;
    target.headerTitle = null;
    target.seeAll = null;
    target.list = null;
  }
}
