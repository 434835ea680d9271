/*
 * Binds the background image, overlay frame, avatar and name text of a StoryCardViewHolder from
 * its item view, and sets them to null in unbind. No listeners are set here, so this binding gives
 * the card no click handling.
 */
package com.syvinix.soundsapp.ui.stories.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class StoryCardViewHolder_ViewBinding implements Unbinder {
  private StoryCardViewHolder target;

  @UiThread
  public StoryCardViewHolder_ViewBinding(StoryCardViewHolder target, View source) {
    this.target = target;

    target.cardBackground = ViewBindingUtils.findRequiredViewAsType(source, R.id.card_background, "field 'cardBackground'", ImageView.class);
    target.overlayBackground = ViewBindingUtils.findRequiredViewAsType(source, R.id.overlay_background, "field 'overlayBackground'", FrameLayout.class);
    // The avatar is a plain ImageView under the avatar_2 id, unlike the UserImageView bound for
    // rows in the share user list.
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_2, "field 'avatar'", ImageView.class);
    target.nameText = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryCardViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBackground = null;
    target.overlayBackground = null;
    target.avatar = null;
    target.nameText = null;
  }
}
