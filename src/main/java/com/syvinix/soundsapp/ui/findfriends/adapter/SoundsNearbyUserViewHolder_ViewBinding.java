/*
 * Binds five views of a nearby-user row into SoundsNearbyUserViewHolder and clears them in unbind.
 * Unlike the final binding classes beside it, this class can be subclassed. @CallSuper on unbind
 * requires an overriding subclass to call this version, so these fields still get cleared.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public class SoundsNearbyUserViewHolder_ViewBinding implements Unbinder {
  private SoundsNearbyUserViewHolder target;

  @UiThread
  public SoundsNearbyUserViewHolder_ViewBinding(SoundsNearbyUserViewHolder target, View source) {
    this.target = target;

    // The avatar field takes the view at avatar_badge as a UserImageView; this binding does not
    // look up avatar_image_view.
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_badge, "field 'avatar'", UserImageView.class);
    target.findFriendsUsernameTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsUsernameText, "field 'findFriendsUsernameTxt'", TextView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsFullnameText, "field 'name'", TextView.class);
    target.select = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsFollowBtn, "field 'select'", ImageButton.class);
    // scoreText appears only in this row's binding, and the follow button id is stored as select.
    target.scoreText = ViewBindingUtils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundsNearbyUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.findFriendsUsernameTxt = null;
    target.name = null;
    target.select = null;
    target.scoreText = null;
  }
}
