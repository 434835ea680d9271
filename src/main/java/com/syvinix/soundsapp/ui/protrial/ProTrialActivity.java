/*
 * Opens the PRO trial screen by putting a ProTrialFragment into the window's content view on
 * creation.
 */
package com.syvinix.soundsapp.ui.protrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvinix.soundsapp.ui.common.BaseActivity;

/**
 * PRO trial activity
 */
public class ProTrialActivity extends BaseActivity {

    /**
     * Explicit intent with no extras.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ProTrialActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment goes straight into android.R.id.content under its TAG, so the activity
        // needs no layout of its own.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProTrialFragment.newInstance(), ProTrialFragment.TAG)
                .commit();
    }

}
