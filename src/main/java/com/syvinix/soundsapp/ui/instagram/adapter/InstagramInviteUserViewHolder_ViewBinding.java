/*
 * Binds a list row holder for inviting a user. The constructor looks up the avatar, name,
 * description, invite button and a score area (layout, text and circular progress) in the row view
 * and assigns them to the holder. No click handlers are set here, so unbind() only nulls the seven
 * fields, after checking that it has not already run.
 */
package com.syvinix.soundsapp.ui.instagram.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import unnamed.ViewBindingUtils;

public final class InstagramInviteUserViewHolder_ViewBinding implements Unbinder {
  private InstagramInviteUserViewHolder target;

  @UiThread
  public InstagramInviteUserViewHolder_ViewBinding(InstagramInviteUserViewHolder target,
      View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findRequiredViewAsType(source, R.id.invite_user_button, "field 'button'", ImageButton.class);
    // scoreLayout is fetched as a plain View without the type cast the other fields get.
    target.scoreLayout = ViewBindingUtils.findRequiredView(source, R.id.invite_user_score_layout, "field 'scoreLayout'");
    target.scoreText = ViewBindingUtils.findRequiredViewAsType(source, R.id.invite_user_score_text, "field 'scoreText'", TextView.class);
    target.scoreProgress = ViewBindingUtils.findRequiredViewAsType(source, R.id.invite_user_score_progress, "field 'scoreProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    InstagramInviteUserViewHolder target = this.target;
    // A second unbind() throws here, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
    target.button = null;
    target.scoreLayout = null;
    target.scoreText = null;
    target.scoreProgress = null;
  }
}
