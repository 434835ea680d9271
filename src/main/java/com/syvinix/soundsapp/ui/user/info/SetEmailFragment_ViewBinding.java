/*
 * Binds a SetEmailFragment to its layout: four views go into the fragment's fields, and a click on
 * the ic_close view calls the fragment's onClose. The close listener holds a reference to the
 * fragment, so unbind detaches it as well as nulling the fields. Only the first unbind call
 * succeeds.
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

public final class SetEmailFragment_ViewBinding implements Unbinder {
  private SetEmailFragment target;

  /**
   * The close view has no fragment field, so this reference is the only way unbind can reach it to
   * remove the listener.
   */
  private View closeView;

  @UiThread
  public SetEmailFragment_ViewBinding(final SetEmailFragment target, View source) {
    this.target = target;

    target.shareBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MFontTextView.class);
    target.editMail = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit_mail, "field 'editMail'", PrefixedEditText.class);
    target.progress = ViewBindingUtils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress'", CircularProgressBar.class);
    target.reactionEmoji = ViewBindingUtils.findRequiredViewAsType(source, R.id.reaction_emoji, "field 'reactionEmoji'", MFontTextView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.ic_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    SetEmailFragment target = this.target;
    // target is set to null before the fields are cleared, so a repeated call hits this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareBtn = null;
    target.editMail = null;
    target.progress = null;
    target.reactionEmoji = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
