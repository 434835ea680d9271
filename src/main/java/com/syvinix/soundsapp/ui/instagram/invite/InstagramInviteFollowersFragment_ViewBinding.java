/*
 * Adds the invite-followers fragment's own views on top of the bindings made by
 * RecyclerViewFragment_ViewBinding: a toolbar and a continue button whose clicks go to the
 * fragment. Construction runs the parent binding first. unbind() clears this class's fields and
 * listener first and calls the parent's unbind last.
 */
package com.syvinix.soundsapp.ui.instagram.invite;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramInviteFollowersFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  /**
   * Kept in this class, apart from the parent binding. It is used to detect a repeated unbind and
   * to reach this fragment's own fields.
   */
  private InstagramInviteFollowersFragment target;

  private View viewCtaContinue;

  @UiThread
  public InstagramInviteFollowersFragment_ViewBinding(final InstagramInviteFollowersFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_invite_followers_toolbar, "field 'toolbar'", Toolbar.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_cta_continue, "field 'ctaContinue' and method 'onCtaContinueClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.instagram_cta_continue, "field 'ctaContinue'", InstagramButton.class);
    viewCtaContinue = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onCtaContinueClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramInviteFollowersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctaContinue = null;

    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;

    // Called only after this class has checked and cleared its own state, so a repeated unbind()
    // throws before it reaches the parent.
    super.unbind();
  }
}
