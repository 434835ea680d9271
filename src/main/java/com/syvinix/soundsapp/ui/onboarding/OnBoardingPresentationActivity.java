/*
 * Shows the onboarding presentation screen: after injection it fills the continue button with a
 * subtitle containing two party emoji and sets the policy text with its first five characters in
 * bold Roboto. Pressing continue marks the presentation as seen through the injected navigator and
 * closes the activity.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.CustomTypeFaceSpan;

import unnamed.Emoji;
import unnamed.FriendsNavigator;
import com.syvinix.soundsapp.ui.common.BaseActivity;

public class OnBoardingPresentationActivity extends BaseActivity {

  public FriendsNavigator onboardingFlow;

  @InjectView(R.id.buttonContinue) Button buttonContinue;
  @InjectView(R.id.policy) TextView policy;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().inject(this);
    setContentView(R.layout.activity_onboarding_presentation);
    ButterKnife.inject(this);

    Typeface roboto_bold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
    buttonContinue.setText(getResources()
      .getString(R.string.registration_presentation_subtitle, Emoji.PARTY.getText(), Emoji.PARTY.getText()));
    SpannableStringBuilder str = new SpannableStringBuilder(
      getResources().getString(R.string.registration_presentation_policy));
    // Both spans cover indices 0 to 5, exclusive at each end, so the policy string needs at least
    // five characters or setSpan throws.
    str.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    str.setSpan(new CustomTypeFaceSpan("roboto", roboto_bold), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    policy.setText(str);

    buttonContinue.setOnClickListener(this::onContinueClicked);
  }

  private void onContinueClicked(View view) {
    onboardingFlow.setPresentationSeen();
    finish();
  }
}
