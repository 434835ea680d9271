/*
 * Applies the theme passed in the launching intent, falling back to the default Digits style, then
 * hands all intent extras to an InviteControllerImpl and starts it.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;

import com.digits.sdk.android.internal.Beta;

import unnamed.InviteController;
import unnamed.InviteControllerImpl;
import unnamed.R;

@Beta(Beta.Kind.Invites)
public class InviteActivity extends Activity {

    InviteController inviteController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int resId = getIntent().getIntExtra("THEME_RESOURCE_ID",
                R.style.Digits_default);
        setTheme(resId);

        inviteController = new InviteControllerImpl(this, getIntent().getExtras());
        inviteController.start();
    }

    /**
     * The controller is told about the back press before the activity runs its normal back
     * handling.
     */
    @Override public void onBackPressed() {
        inviteController.handleBackPressed();
        super.onBackPressed();
    }
}
