package com.syvinix.soundsapp.ui.onboarding.groupchat;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Wires the onboarding group chat invite screen's views into the activity's fields and routes the
 * fab click to the activity. One instance binds one target, and unbind may run once.
 */
public final class OnboardingGroupChatInviteActivity_ViewBinding implements Unbinder {
  private OnboardingGroupChatInviteActivity target;

  private View fabView;

  @UiThread
  public OnboardingGroupChatInviteActivity_ViewBinding(OnboardingGroupChatInviteActivity target,
      View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, 2131231772, "field 'toolbar'", Toolbar.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, 2131231098, "field 'fab' and method 'onContinueClick$app_release'");
    target.fab = ViewBindingUtils.castView(view, 2131231098, "field 'fab'", FloatingActionButton.class);
    // The fab view is kept apart from the target's field so unbind can still detach its listener
    // after the target fields are cleared.
    fabView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onContinueClick$app_release();
      }
    });
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, 2131231277, "field 'recyclerView'", RecyclerView.class);
    target.progress = ViewBindingUtils.findRequiredView(source, 2131231521, "field 'progress'");
    target.error = ViewBindingUtils.findRequiredView(source, 2131231072, "field 'error'");
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, 2131231058, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingGroupChatInviteActivity target = this.target;
    // A second unbind fails loudly rather than clearing fields twice, because the target reference
    // is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fab = null;
    target.recyclerView = null;
    target.progress = null;
    target.error = null;
    target.empty = null;

    // The listener is detached last so that no click reaches a target whose views are already
    // null.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
