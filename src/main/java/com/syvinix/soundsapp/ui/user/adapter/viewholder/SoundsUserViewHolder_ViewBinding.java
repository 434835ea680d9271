/*
 * Binds seven child views of a user row onto a SoundsUserViewHolder, looked up by id in the source
 * view, and clears all of them in unbind. The ids match those used by the suggestion-row binding,
 * but there is no user layout group here, and name and description are requested as TextView
 * rather than MFontTextView.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import unnamed.ViewBindingUtils;

public final class SoundsUserViewHolder_ViewBinding implements Unbinder {
  private SoundsUserViewHolder target;

  @UiThread
  public SoundsUserViewHolder_ViewBinding(SoundsUserViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.findViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.findViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.findViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findViewAsType(source, R.id.button, "field 'button'", ImageButton.class);
    // scoreLayout is a plain View, while the other six are typed lookups.
    target.scoreLayout = ViewBindingUtils.findView(source, R.id.score_layout, "field 'scoreLayout'");
    target.scoreText = ViewBindingUtils.findViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.scoreProgress = ViewBindingUtils.findViewAsType(source, R.id.score_progress, "field 'scoreProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SoundsUserViewHolder target = this.target;
    // Throws on a second call, since the first leaves this.target null. The local copy lets the
    // fields be cleared after that.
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
