/*
 * Wires HomeActivity's bottom navigation bar, search container, search image and invite-friends
 * image into the activity's fields, and installs click handlers. Three views open search through
 * goToSearch$app_release: the search image, the click_to_search view and the search button. The
 * invite-friends image calls onClickInviteFriends$app_release. unbind clears the four fields, then
 * detaches and drops all four listeners, and throws if called again.
 */
package com.syvinix.soundsapp.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * One reference per view that has a listener. unbind uses them to detach the listeners, whether
   * or not the view is also stored on the activity.
   */
  private View searchImgClickView;

  private View inviteFriendsClickView;

  private View searchClickView;

  private View searchBtnClickView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = ViewBindingUtils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigationBar'", AHBottomNavigation.class);
    // searchLayout is bound as a plain View with no listener, so unbind only nulls the field.
    target.searchLayout = ViewBindingUtils.findRequiredView(source, R.id.click_to_search_container, "field 'searchLayout'");
    view = ViewBindingUtils.findRequiredView(source, R.id.click_to_search_img, "field 'searchImg' and method 'goToSearch$app_release'");
    target.searchImg = ViewBindingUtils.castView(view, R.id.click_to_search_img, "field 'searchImg'", ImageView.class);
    searchImgClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.goToSearch$app_release();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends' and method 'onClickInviteFriends$app_release'");
    target.inviteFriends = ViewBindingUtils.castView(view, R.id.invite_friends, "field 'inviteFriends'", ImageView.class);
    inviteFriendsClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.onClickInviteFriends$app_release();
      }
    });
    // click_to_search and click_to_search_btn get a listener but no field on the activity, so the
    // only reference to them is kept here.
    searchClickView = ViewBindingUtils.findRequiredView(source, R.id.click_to_search, "method 'goToSearch$app_release'");
    searchClickView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.goToSearch$app_release();
      }
    });
    searchBtnClickView = ViewBindingUtils.findRequiredView(source, R.id.click_to_search_btn, "method 'goToSearch$app_release'");
    searchBtnClickView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.goToSearch$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.searchLayout = null;
    target.searchImg = null;
    target.inviteFriends = null;

    // Each listener is removed before its reference is dropped, because removal needs the view.
    // The order among the four pairs does not matter.
    searchImgClickView.setOnClickListener(null);
    searchImgClickView = null;
    inviteFriendsClickView.setOnClickListener(null);
    inviteFriendsClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    searchBtnClickView.setOnClickListener(null);
    searchBtnClickView = null;
  }
}
