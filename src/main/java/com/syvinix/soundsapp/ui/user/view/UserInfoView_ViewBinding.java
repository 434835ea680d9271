package com.syvinix.soundsapp.ui.user.view;

import android.view.View;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import android.widget.ProgressBar;
import com.syvinix.soundsapp.ui.common.view.SimpleButtonView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of UserInfoView and routes its clicks.
 */
public final class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;
  private final View source;

  public UserInfoView_ViewBinding(final UserInfoView target, View source) {
    this.target = target;
    this.source = source;
    // The field names and ids don't pair up by spelling: profileUsername comes from user_username,
    // while userName comes from user_name. Renaming either side must keep this mapping.
    target.profileUsername = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_username, "field 'profileUsername'", MFontTextView.class);
    target.userName = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userBio = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_bio, "field 'userBio'", TextView.class);
    // The follower and following counts are whole FollowInfoView children, each with its own
    // binding for count and title.
    target.followerCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.follower_count, "field 'followerCount'", FollowInfoView.class);
    target.followingCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.following_count, "field 'followingCount'", FollowInfoView.class);
    target.location = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_location, "field 'location'", TextView.class);
    target.userViews = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_profile_views, "field 'userViews'", SimpleButtonView.class);
    target.soulmateScoreProgress = ViewBindingUtils.findRequiredViewAsType(source, R.id.soulmate_score_progress, "field 'soulmateScoreProgress'", ProgressBar.class);
    target.soulmateScoreText = ViewBindingUtils.findRequiredViewAsType(source, R.id.soulmate_score_text, "field 'soulmateScoreText'", TextView.class);
    target.edit = ViewBindingUtils.findRequiredViewAsType(source, R.id.btn_edit, "field 'edit'", SimpleButtonView.class);
    // Bound as a plain View, from the soulmate_icon_layout id.
    target.soulmateScoreLayout = ViewBindingUtils.findRequiredView(source, R.id.soulmate_icon_layout, "field 'soulmateScoreLayout'");
    target.getFansBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.get_fans_btn, "field 'getFansBtn'", SimpleButtonView.class);
    target.artistBecomeFan = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist_become_fan, "field 'artistBecomeFan'", SimpleButtonView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws. The bound fields stay set on the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
