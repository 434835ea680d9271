/*
 * Binds six view fields of an OnboardingEditActivity to views found by id under a source view:
 * list, empty, progress, title, searchEdit and searchBarLayout. Each one except progress is cast
 * to its declared type. No click listeners are installed, so unbind only has to null these six
 * fields and the target. A second unbind throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.onboarding.radios;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.empty.EmptyData;
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText;

import unnamed.ViewBindingUtils;

public final class OnboardingEditActivity_ViewBinding implements Unbinder {
  private OnboardingEditActivity target;

  @UiThread
  public OnboardingEditActivity_ViewBinding(OnboardingEditActivity target, View source) {
    this.target = target;

    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'list'", RecyclerView.class);
    // empty is cast to the project's EmptyData view type, so the layout's empty id must hold that
    // class.
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyData.class);
    // progress is left as an untyped View, so any view class with the id progress_2 can serve.
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress_2, "field 'progress'");
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchEdit = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit, "field 'searchEdit'", MFontEditText.class);
    target.searchBarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.search_bar_layout, "field 'searchBarLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty = null;
    target.progress = null;
    target.title = null;
    target.searchEdit = null;
    target.searchBarLayout = null;
  }
}
