package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import unnamed.ViewBindingUtils;

/**
 * Binds a FanUserViewHolder row to its layout. It stores an avatar, name and description texts and
 * an action button on the holder, plus a score area made of an optional layout, a score text and a
 * circular progress bar. unbind nulls all seven fields and throws if called again.
 */
public final class FanUserViewHolder_ViewBinding implements Unbinder {
  private FanUserViewHolder target;

  @UiThread
  public FanUserViewHolder_ViewBinding(FanUserViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageButton.class);
    // Only scoreLayout is fetched as an optional untyped View; the score text and progress inside
    // it are required typed lookups.
    target.scoreLayout = ViewBindingUtils.findOptionalView(source, R.id.score_layout, "field 'scoreLayout'");
    target.scoreText = ViewBindingUtils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.scoreProgress = ViewBindingUtils.findRequiredViewAsType(source, R.id.score_progress, "field 'scoreProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    final FanUserViewHolder target = this.target;
    // target is the only reference this binding holds, so clearing it marks the binding as spent.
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
