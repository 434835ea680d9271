/*
 * Binds a SetUsernameFragment to its layout in the same shape as the email screen's binding. Four
 * views go into the fragment's fields, with editUsername taken from the view with id edit_mail,
 * and a click on the ic_close view calls onClose. unbind clears the fields and the listener and
 * may run only once.
 */
package com.syvinix.soundsapp.ui.user.info;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.common.view.PrefixedEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class SetUsernameFragment_ViewBinding implements Unbinder {
  private SetUsernameFragment target;

  private View closeView;

  @UiThread
  public SetUsernameFragment_ViewBinding(final SetUsernameFragment target, View source) {
    this.target = target;

    target.shareBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MFontTextView.class);
    target.editUsername = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit_mail, "field 'editUsername'", PrefixedEditText.class);
    target.progress = ViewBindingUtils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress'", CircularProgressBar.class);
    target.reactionEmoji = ViewBindingUtils.findRequiredViewAsType(source, R.id.reaction_emoji, "field 'reactionEmoji'", MFontTextView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.ic_close, "method 'onClose'");
    closeView = view;
    // Because the listener captures target, leaving it attached after unbind would keep the
    // fragment reachable from the close view.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    SetUsernameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareBtn = null;
    target.editUsername = null;
    target.progress = null;
    target.reactionEmoji = null;

    // Runs after the fields are nulled and uses the binding's own reference, since the fragment
    // has no field for this view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
