/*
 * Wires an OnboardingGroupChatInviteActivity's view fields to views found by id under a source
 * view, and makes a click on the fab view call the activity's onContinueClick$app_release method.
 * The constructor fills the six fields and installs that one listener. unbind reverses it: it
 * nulls the same fields, detaches the listener and drops the target, so it can run only once per
 * binding.
 */
package com.syvinix.soundsapp.ui.onboarding.groupchat;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingGroupChatInviteActivity_ViewBinding implements Unbinder {
  private OnboardingGroupChatInviteActivity target;

  /**
   * Kept apart from target.fab so unbind can still reach the view and remove its listener after
   * the activity's field has been nulled.
   */
  private View fabView;

  @UiThread
  public OnboardingGroupChatInviteActivity_ViewBinding(OnboardingGroupChatInviteActivity target,
      View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onContinueClick$app_release'");
    target.fab = ViewBindingUtils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The listener uses the constructor parameter target, not this.target, so clearing this.target
    // in unbind does not stop it; removing the listener from fabView does.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onContinueClick$app_release();
      }
    });
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'recyclerView'", RecyclerView.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress_2, "field 'progress'");
    target.error = ViewBindingUtils.findRequiredView(source, R.id.error_layout, "field 'error'");
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingGroupChatInviteActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fab = null;
    target.recyclerView = null;
    target.progress = null;
    target.error = null;
    target.empty = null;

    // fabView is not touched by the field clearing above, so the listener can still be detached
    // here.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
