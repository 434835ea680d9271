package com.digits.sdk.android;

import android.support.v7.app.ActionBarActivity;

import com.digits.sdk.android.internal.Beta;

/**
 * Activity created to handle ActionBar set up for invites
 */
@Beta(Beta.Kind.Invites)
public class InviteActionBarActivity extends ActionBarActivity {
}
