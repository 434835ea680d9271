/*
 * Binds a SectionFriendsFragment's shimmer container, header, see-all text and recycler list, and
 * routes see-all clicks to onSeeAllClick$app_release. The see-all view is also held in its own
 * field, so unbind can remove its click listener after nulling the fragment's fields. unbind works
 * once and then throws.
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

public final class SectionFriendsFragment_ViewBinding implements Unbinder {
  private SectionFriendsFragment target;

  /**
   * The same view as target.seeAll, kept because the target field is cleared before the listener
   * is removed.
   */
  private View seeAllView;

  @UiThread
  public SectionFriendsFragment_ViewBinding(final SectionFriendsFragment target, View source) {
    this.target = target;

    View view;
    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ShimmerConstraintLayout.class);
    target.headerSectionLayout = ViewBindingUtils.findRequiredView(source, R.id.header_section_layout, "field 'headerSectionLayout'");
    target.headerTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.header, "field 'headerTitle'", MFontTextView.class);
    // A single lookup feeds both the typed seeAll field and the click listener.
    view = ViewBindingUtils.findRequiredView(source, R.id.see_all, "field 'seeAll' and method 'onSeeAllClick$app_release'");
    target.seeAll = ViewBindingUtils.castView(view, R.id.see_all, "field 'seeAll'", MFontTextView.class);
    seeAllView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter captured by the listener, not the field, so it
        // stays usable after this.target is nulled.
        target.onSeeAllClick$app_release();
      }
    });
    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionFriendsFragment target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerSectionLayout = null;
    target.headerTitle = null;
    target.seeAll = null;
    target.list = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
