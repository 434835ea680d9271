/*
 * Binds the views of an artist user fragment's layout to that fragment's fields, and sends clicks
 * on the floating action button to the fragment. The constructor looks up each view by id in
 * source and stores it on target. unbind clears the same fields and removes the click listener,
 * and it can run only once: it nulls target, and any later call throws.
 */
package com.syvinix.soundsapp.ui.artist;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.user.view.UserInfoView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ArtistUserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private ArtistUserFragment target;

  /**
   * Held apart from target.fabAction so that unbind can still reach the button to drop its
   * listener after that field is nulled.
   */
  private View fabActionView;

  @UiThread
  public ArtistUserFragment_ViewBinding(final ArtistUserFragment target, View source) {
    this.target = target;

    target.swipeRefresh = ViewBindingUtils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.nestedScrollView = ViewBindingUtils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.errorView = ViewBindingUtils.findRequiredView(source, R.id.common_error, "field 'errorView'");
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    View fabActionView;
    // One lookup serves both the field cast below and the click listener, so the description
    // string names both.
    fabActionView = ViewBindingUtils.findRequiredView(source, R.id.fab_action, "field 'fabAction' and method 'onFabClick$app_release'");
    target.fabAction = ViewBindingUtils.castView(fabActionView, R.id.fab_action, "field 'fabAction'", FloatingActionButton.class);
    this.fabActionView = fabActionView;
    // target is final so this anonymous listener can capture it. The listener then holds a
    // reference to the fragment until unbind removes it.
    fabActionView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View source) {
        target.onFabClick$app_release();
      }
    });
    target.statusLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", Group.class);
    target.statusCover = ViewBindingUtils.findRequiredViewAsType(source, R.id.statusCover, "field 'statusCover'", ImageView.class);
    target.statusText = ViewBindingUtils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.userInfos = ViewBindingUtils.findRequiredViewAsType(source, R.id.userInfos, "field 'userInfos'", UserInfoView.class);
  }

  @Override
  public void unbind() {
    ArtistUserFragment target = this.target;
    // A second unbind fails here, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.nestedScrollView = null;
    target.container = null;
    target.errorView = null;
    target.toolbar = null;
    target.avatar = null;
    target.fabAction = null;
    target.statusLayout = null;
    target.statusCover = null;
    target.statusText = null;
    target.userInfos = null;

    // Removing the listener drops the button's reference to the fragment captured by the anonymous
    // class.
    fabActionView.setOnClickListener(null);
    fabActionView = null;
  }
}
