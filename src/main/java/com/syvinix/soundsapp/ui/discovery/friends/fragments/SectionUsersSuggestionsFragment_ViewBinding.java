/*
 * Assigns a SectionUsersSuggestionsFragment's shimmer container, header layout, header title,
 * see-all text and recycler list to its fields, and nulls them on unbind. No click handler is
 * attached, so this class leaves see-all clicks unwired.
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

public final class SectionUsersSuggestionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value makes a repeated unbind throw.
   */
  private SectionUsersSuggestionsFragment target;

  @UiThread
  public SectionUsersSuggestionsFragment_ViewBinding(SectionUsersSuggestionsFragment target,
      View source) {
    this.target = target;

    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    target.headerSectionLayout = ViewBindingUtils.findRequiredView(source, R.id.header_section_layout, "field 'headerSectionLayout'");
    target.headerTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.header, "field 'headerTitle'", MFontTextView.class);
    // seeAll is looked up by type only, and with no listener attached, unbind has nothing to
    // detach.
    target.seeAll = ViewBindingUtils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAll'", MFontTextView.class);
    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionUsersSuggestionsFragment target = this.target;
    // Guard against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionLayout = null;
    target.headerTitle = null;
    target.seeAll = null;
    target.list = null;
  }
}
