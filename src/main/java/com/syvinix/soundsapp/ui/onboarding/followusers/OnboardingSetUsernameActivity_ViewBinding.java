/*
 * Binds the views of an OnboardingSetUsernameActivity: an emoji label, the username input, a link,
 * a suggestion list, an optional progress view and a continue button. The continue button gets a
 * listener that calls onContinueClick$app_release on the activity. The class implements Unbinder
 * itself. Its unbind nulls all six fields and detaches that listener, with no base binding to hand
 * off to.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingSetUsernameActivity_ViewBinding implements Unbinder {
  private OnboardingSetUsernameActivity target;

  private View viewCtaContinue;

  @UiThread
  public OnboardingSetUsernameActivity_ViewBinding(final OnboardingSetUsernameActivity target,
      View source) {
    this.target = target;

    View view;
    target.reactionEmoji = ViewBindingUtils.findRequiredViewAsType(source, R.id.reaction_emoji, "field 'reactionEmoji'", TextView.class);
    target.usernameEditText = ViewBindingUtils.findRequiredViewAsType(source, R.id.userName, "field 'usernameEditText'", EditText.class);
    target.link = ViewBindingUtils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.listSuggestion = ViewBindingUtils.findRequiredViewAsType(source, R.id.list_suggestion, "field 'listSuggestion'", RecyclerView.class);
    // progressView is looked up as an optional plain View with no class check, unlike the typed
    // fields above.
    target.progressView = ViewBindingUtils.findOptionalView(source, R.id.progress_2, "field 'progressView'");
    view = ViewBindingUtils.findOptionalView(source, R.id.cta_continue, "field 'ctaContinue' and method 'onContinueClick$app_release'");
    // The same looked-up view is cast to Button for the field and also kept untyped in
    // viewCtaContinue for the listener.
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.cta_continue, "field 'ctaContinue'", Button.class);
    viewCtaContinue = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    final OnboardingSetUsernameActivity target = this.target;
    // A repeat unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.reactionEmoji = null;
    target.usernameEditText = null;
    target.link = null;
    target.listSuggestion = null;
    target.progressView = null;
    target.ctaContinue = null;
    // Detaching the listener releases the anonymous class that holds the activity.
    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
  }
}
