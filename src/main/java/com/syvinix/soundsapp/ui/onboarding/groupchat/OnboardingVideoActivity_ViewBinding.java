/*
 * Binds eight view fields of an OnboardingVideoActivity to views found by id under a source view,
 * and attaches click listeners to two of them. The cta_continue view calls
 * onContinueClick$app_release and the cta_find_friends view calls onCreateGroup$app_release. The
 * constructor must run before unbind. unbind nulls all eight fields, removes both listeners and
 * clears the target, and a second call throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.onboarding.groupchat;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontButton;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingVideoActivity_ViewBinding implements Unbinder {
  private OnboardingVideoActivity target;

  /**
   * Holds the cta_continue view only so unbind can remove its listener; it is the same object
   * stored in target.ctaCreateGroup.
   */
  private View ctaCreateGroupView;

  /**
   * Plays the same role for the cta_find_friends view, which is also stored in
   * target.ctaFindFriends.
   */
  private View ctaFindFriendsView;

  @UiThread
  public OnboardingVideoActivity_ViewBinding(OnboardingVideoActivity target, View source) {
    this.target = target;

    target.videoView = ViewBindingUtils.findRequiredViewAsType(source, R.id.vh_videoview, "field 'videoView'", TextureView.class);
    target.editGroupNameLayout = ViewBindingUtils.findRequiredView(source, R.id.edit_group_name_layout, "field 'editGroupNameLayout'");
    target.editGroupName = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'editGroupName'", EditText.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The local view is reused for both clickable views, so each one is copied into its own field
    // before view is reassigned; otherwise unbind could not reach the first button's listener.
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.cta_continue, "field 'ctaCreateGroup' and method 'onContinueClick$app_release'");
    target.ctaCreateGroup = ViewBindingUtils.castView(view, R.id.cta_continue, "field 'ctaCreateGroup'", MFontButton.class);
    ctaCreateGroupView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onContinueClick$app_release();
      }
    });
    target.titleFindFriends = ViewBindingUtils.findRequiredViewAsType(source, R.id.title_find_friends, "field 'titleFindFriends'", TextView.class);
    // The field ctaFindFriends is paired with the onCreateGroup$app_release handler, and the
    // description string names both. A rename on either side must keep this string in step.
    view = ViewBindingUtils.findRequiredView(source, R.id.cta_find_friends, "field 'ctaFindFriends' and method 'onCreateGroup$app_release'");
    target.ctaFindFriends = ViewBindingUtils.castView(view, R.id.cta_find_friends, "field 'ctaFindFriends'", MFontButton.class);
    ctaFindFriendsView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onCreateGroup$app_release();
      }
    });
    target.groupChatUrl = ViewBindingUtils.findRequiredViewAsType(source, R.id.group_chat_url, "field 'groupChatUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.editGroupNameLayout = null;
    target.editGroupName = null;
    target.title = null;
    target.ctaCreateGroup = null;
    target.titleFindFriends = null;
    target.ctaFindFriends = null;
    target.groupChatUrl = null;

    // The listeners are cleared through the saved views, because target.ctaCreateGroup and
    // target.ctaFindFriends were already set to null above.
    ctaCreateGroupView.setOnClickListener(null);
    ctaCreateGroupView = null;
    ctaFindFriendsView.setOnClickListener(null);
    ctaFindFriendsView = null;
  }
}
