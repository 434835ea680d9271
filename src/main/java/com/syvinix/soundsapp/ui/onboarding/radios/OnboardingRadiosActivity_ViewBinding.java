/*
 * Binds seven view fields of an OnboardingRadiosActivity to views found by id under a source view.
 * Six use the same ids as OnboardingEditActivity_ViewBinding: list, empty, progress, title,
 * searchEdit and searchBarLayout. The seventh is a BottomSelectBarView from bottom_select_bar. No
 * listeners are set, so unbind nulls all seven fields and the target, and it rejects a second call
 * with IllegalStateException.
 */
package com.syvinix.soundsapp.ui.onboarding.radios;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.BottomSelectBarView;
import com.syvinix.soundsapp.ui.common.empty.EmptyData;
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText;

import unnamed.ViewBindingUtils;

public final class OnboardingRadiosActivity_ViewBinding implements Unbinder {
  private OnboardingRadiosActivity target;

  @UiThread
  public OnboardingRadiosActivity_ViewBinding(OnboardingRadiosActivity target, View source) {
    this.target = target;

    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'list'", RecyclerView.class);
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyData.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress_2, "field 'progress'");
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchEdit = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit, "field 'searchEdit'", MFontEditText.class);
    // This is the one field beyond the edit screen's set. A layout for this activity needs a view
    // with id bottom_select_bar of this type.
    target.bottomSelectBar = ViewBindingUtils.findRequiredViewAsType(source, R.id.bottom_select_bar, "field 'bottomSelectBar'", BottomSelectBarView.class);
    target.searchBarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.search_bar_layout, "field 'searchBarLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingRadiosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches one assignment in the constructor. A field added there must
    // also be cleared here, or the activity keeps its views after unbind.
    target.list = null;
    target.empty = null;
    target.progress = null;
    target.title = null;
    target.searchEdit = null;
    target.bottomSelectBar = null;
    target.searchBarLayout = null;
  }
}
