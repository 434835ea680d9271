/*
 * Binds a SectionRadiosFragment's shimmer container, header layout and title, see-all text and
 * recycler list, and routes see-all clicks to onRadioSeeAllClick. unbind nulls the fragment's
 * fields, then removes the click listener through the separately held see-all view. It throws if
 * run a second time.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class SectionRadiosFragment_ViewBinding implements Unbinder {
  private SectionRadiosFragment target;

  /**
   * The same view as target.seeAll, held so the listener can be removed after the fragment's field
   * is nulled.
   */
  private View seeAllView;

  @UiThread
  public SectionRadiosFragment_ViewBinding(final SectionRadiosFragment target, View source) {
    this.target = target;

    View view;
    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    target.headerSectionLayout = ViewBindingUtils.findRequiredView(source, R.id.header_section_layout, "field 'headerSectionLayout'");
    target.headerTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.header, "field 'headerTitle'", MFontTextView.class);
    // Looked up once as a plain View and then cast, so the field and the click handler share the
    // one view.
    view = ViewBindingUtils.findRequiredView(source, R.id.see_all, "field 'seeAll' and method 'onRadioSeeAllClick'");
    target.seeAll = ViewBindingUtils.castView(view, R.id.see_all, "field 'seeAll'", MFontTextView.class);
    seeAllView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter captured by the listener rather than the field that
        // unbind clears.
        target.onRadioSeeAllClick();
      }
    });
    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionRadiosFragment target = this.target;
    // Guard: a null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionLayout = null;
    target.headerTitle = null;
    target.seeAll = null;
    target.list = null;

    // Removing the listener ends the anonymous class's hold on the fragment.
    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
