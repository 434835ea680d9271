/*
 * Looks up eight child views of a suggestion row by id within the source view and stores each in a
 * field of the UserSuggestionViewHolder. unbind clears the same eight fields. The constructor must
 * run before the holder reads those fields. unbind may run only once, and the fields are null
 * after it.
 */
package com.syvinix.soundsapp.ui.suggestions.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import unnamed.ViewBindingUtils;

public final class UserSuggestionViewHolder_ViewBinding implements Unbinder {
  private UserSuggestionViewHolder target;

  @UiThread
  public UserSuggestionViewHolder_ViewBinding(UserSuggestionViewHolder target, View source) {
    this.target = target;

    target.userLayout = ViewBindingUtils.findViewAsType(source, R.id.user_layout, "field 'userLayout'", Group.class);
    target.avatar = ViewBindingUtils.findViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.findViewAsType(source, R.id.name, "field 'name'", MFontTextView.class);
    target.description = ViewBindingUtils.findViewAsType(source, R.id.description, "field 'description'", MFontTextView.class);
    // scoreLayout is fetched as a plain View, unlike the typed lookups around it, so no widget
    // type is requested for it.
    target.scoreLayout = ViewBindingUtils.findView(source, R.id.score_layout, "field 'scoreLayout'");
    target.scoreText = ViewBindingUtils.findViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.scoreProgress = ViewBindingUtils.findViewAsType(source, R.id.score_progress, "field 'scoreProgress'", CircularProgressBar.class);
    target.button = ViewBindingUtils.findViewAsType(source, R.id.button, "field 'button'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the holder's fields be cleared after this.target is set to null below.
    UserSuggestionViewHolder target = this.target;
    // Setting this.target to null before clearing the fields means a repeated unbind fails here
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLayout = null;
    target.avatar = null;
    target.name = null;
    target.description = null;
    target.scoreLayout = null;
    target.scoreText = null;
    target.scoreProgress = null;
    target.button = null;
  }
}
