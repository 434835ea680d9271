/*
 * Shows the choose-name fragment as the whole content of the screen. The fragment is placed only
 * on a fresh start, because after recreation the fragment manager restores it. createIntent builds
 * the explicit intent that opens this activity.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvinix.soundsapp.ui.common.BaseActivity;

public class OnBoardingChooseNameActivity extends BaseActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content,
                            OnBoardingChooseNameFragment.newInstance(),
                            OnBoardingChooseNameFragment.TAG)
                    .commit();
        }
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, OnBoardingChooseNameActivity.class);
    }

}
