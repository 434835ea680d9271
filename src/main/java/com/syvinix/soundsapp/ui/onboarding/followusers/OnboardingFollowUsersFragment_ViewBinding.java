/*
 * Connects an OnboardingFollowUsersFragment to its layout after the
 * RecyclerViewFragment_ViewBinding base has bound its part. The toolbar and continue text are
 * looked up as required typed views and stored on the fragment. The continue text forwards taps to
 * the fragment. unbind clears both fields and that listener before handing off to the base unbind.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingFollowUsersFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private OnboardingFollowUsersFragment target;

  private View viewSource;

  @UiThread
  public OnboardingFollowUsersFragment_ViewBinding(final OnboardingFollowUsersFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup passes the id, a label naming the field, and the view class the field expects.
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctaContinue = ViewBindingUtils.findRequiredViewAsType(source, R.id.cta_continue, "field 'ctaContinue'", TextView.class);
    // The listener goes on the continue text, so a tap on it calls
    // onCtaContinueClick$app_release.
    viewSource = target.ctaContinue;
    viewSource.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onCtaContinueClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    final OnboardingFollowUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.ctaContinue = null;
    // viewSource still refers to the view here even though target.ctaContinue was nulled just
    // above.
    viewSource.setOnClickListener(null);
    viewSource = null;

    super.unbind();
  }
}
