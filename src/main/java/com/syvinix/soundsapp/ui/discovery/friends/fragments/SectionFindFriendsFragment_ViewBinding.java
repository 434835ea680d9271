/*
 * Binds a SectionFindFriendsFragment's root layout, header layout, header title and see-all text
 * to its fields, and nulls them on unbind. Unlike the SectionFriendsFragment binding, it binds no
 * list and attaches no click listener.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class SectionFindFriendsFragment_ViewBinding implements Unbinder {
  private SectionFindFriendsFragment target;

  @UiThread
  public SectionFindFriendsFragment_ViewBinding(SectionFindFriendsFragment target, View source) {
    this.target = target;

    target.root = ViewBindingUtils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // Bound as a plain View; the other three are cast to their widget types.
    target.headerSectionLayout = ViewBindingUtils.findRequiredView(source, R.id.header_section_layout, "field 'headerSectionLayout'");
    target.headerTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.header, "field 'headerTitle'", MFontTextView.class);
    target.seeAll = ViewBindingUtils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAll'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    SectionFindFriendsFragment target = this.target;
    // Guard against a second unbind; target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.headerSectionLayout = null;
    target.headerTitle = null;
    target.seeAll = null;
  }
}
