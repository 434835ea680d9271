/*
 * Connects a UserProfileFragment to its layout. The constructor fills the fragment's fourteen view
 * fields and attaches two click listeners: one on fab_action calls onFabActionClick, and one on
 * error_click calls onErrorClick$app_release. The binding keeps its own references to both clicked
 * views, so unbind can detach them after the fragment's fields are nulled. unbind releases
 * everything once and throws on any later call.
 */
package com.syvinix.soundsapp.ui.user.profile;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.home.TabContextActionView;
import com.syvinix.soundsapp.ui.user.view.UserInfoView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  private View fabActionView;

  /**
   * The error_click view is bound only for its click and has no fragment field, so this is the
   * only reference unbind can use for it.
   */
  private View errorActionView;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    target.swipeRefresh = ViewBindingUtils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.nestedScrollView = ViewBindingUtils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.errorView = ViewBindingUtils.findRequiredView(source, R.id.error_layout, "field 'errorView'");
    target.progressView = ViewBindingUtils.findRequiredView(source, R.id.progress_2, "field 'progressView'");
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabContextAction = ViewBindingUtils.findRequiredViewAsType(source, R.id.tab_context_action, "field 'tabContextAction'", TabContextActionView.class);
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    View view;
    // One lookup serves both the typed fabAction field and the click listener, so the two always
    // refer to the same view object.
    view = ViewBindingUtils.findRequiredView(source, R.id.fab_action, "field 'fabAction' and method 'onFabActionClick'");
    target.fabAction = ViewBindingUtils.castView(view, R.id.fab_action, "field 'fabAction'", FloatingActionButton.class);
    fabActionView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onFabActionClick();
      }
    });
    target.statusLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", Group.class);
    target.statusCover = ViewBindingUtils.findRequiredViewAsType(source, R.id.status_cover, "field 'statusCover'", ImageView.class);
    target.statusText = ViewBindingUtils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.userInfos = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_infos, "field 'userInfos'", UserInfoView.class);
    target.online = ViewBindingUtils.findRequiredViewAsType(source, R.id.online, "field 'online'", MFontTextView.class);
    // The click target uses the error_click id, which is separate from error_layout, so the
    // tappable area is looked up apart from the errorView field.
    view = ViewBindingUtils.findRequiredView(source, R.id.error_click, "method 'onErrorClick$app_release'");
    errorActionView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onErrorClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // Because this.target is nulled right after this check and before the fields are cleared, the
    // next unbind call detects the released state here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.errorView = null;
    target.progressView = null;
    target.toolbar = null;
    target.tabContextAction = null;
    target.avatar = null;
    target.fabAction = null;
    target.statusLayout = null;
    target.statusCover = null;
    target.statusText = null;
    target.userInfos = null;
    target.online = null;

    // Detaching both listeners drops their captured reference to the fragment, so these views no
    // longer keep it reachable once unbound.
    fabActionView.setOnClickListener(null);
    fabActionView = null;
    errorActionView.setOnClickListener(null);
    errorActionView = null;
  }
}
