/*
 * Binds the container, banner layout, icon, title, description and button of a
 * SectionInviteFriendsFragment to its fields, and clears them on unbind. The button is bound as a
 * plain View and gets no click listener here, so clicks on it are handled, if at all, elsewhere.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class SectionInviteFriendsFragment_ViewBinding implements Unbinder {
  private SectionInviteFriendsFragment target;

  @UiThread
  public SectionInviteFriendsFragment_ViewBinding(SectionInviteFriendsFragment target, View source) {
    this.target = target;

    // container, bannerLayout and button stay plain Views; only icon, title and description are
    // cast to widget types.
    target.container = ViewBindingUtils.findRequiredView(source, R.id.container, "field 'container'");
    target.bannerLayout = ViewBindingUtils.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.bannerIcon, "field 'icon'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.bannerTitle, "field 'title'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.bannerDesc, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findRequiredView(source, R.id.bannerBtn, "field 'button'");
  }

  @Override
  public void unbind() {
    SectionInviteFriendsFragment target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.bannerLayout = null;
    target.icon = null;
    target.title = null;
    target.description = null;
    target.button = null;
  }
}
