/*
 * Binding for FollowNotificationViewHolder. It fills avatar, title and select from views whose ids
 * come from the imported com.facebook.R class, and unbind releases them.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class FollowNotificationViewHolder_ViewBinding implements Unbinder {
  private FollowNotificationViewHolder target;

  @UiThread
  public FollowNotificationViewHolder_ViewBinding(FollowNotificationViewHolder target,
      View source) {
    // The holder's avatar, title and select fields are assigned directly, so they must stay
    // visible to this package.
    this.target = target;

    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatar'", UserImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.select = ViewBindingUtils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // This class is final and has no @CallSuper. Clearing the target first makes a repeated unbind
    // throw IllegalStateException.
    FollowNotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.select = null;
  }
}
