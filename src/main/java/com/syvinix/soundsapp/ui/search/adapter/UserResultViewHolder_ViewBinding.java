package com.syvinix.soundsapp.ui.search.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

/** Binds the avatar and name of one user result. */
public class UserResultViewHolder_ViewBinding implements Unbinder {
  private UserResultViewHolder target;

  /**
   * Both views are looked up in source and written straight into the holder's fields.
   */
  @UiThread
  public UserResultViewHolder_ViewBinding(UserResultViewHolder target, View source) {
    this.target = target;
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.civ_holder_user_result_avatar, "field 'avatar'", ImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.mtv_holder_user_result_name, "field 'name'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder keeps its avatar and name fields.
    target = null;
  }
}
