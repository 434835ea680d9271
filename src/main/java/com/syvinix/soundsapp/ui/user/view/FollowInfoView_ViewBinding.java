package com.syvinix.soundsapp.ui.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of FollowInfoView and routes its clicks.
 */
public final class FollowInfoView_ViewBinding implements Unbinder {
  private FollowInfoView target;
  private final View source;

  public FollowInfoView_ViewBinding(final FollowInfoView target, View source) {
    this.target = target;
    this.source = source;
    // Both views are looked up by id in the source view and written straight into the target's
    // fields.
    target.followCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", TextView.class);
    target.followTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.follow_title, "field 'followTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbind works once; a second call throws. The target's fields keep their views, and only this
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
