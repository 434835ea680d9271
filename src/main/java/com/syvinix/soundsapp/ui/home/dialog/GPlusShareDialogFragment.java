/*
 * Shows a dialog asking the user to +1 the app with a PlusOneButton. Dependencies are injected in
 * onCreate from the hosting activity's component. onCreateDialog inflates the layout and captures
 * the button, and onResume, which relies on that earlier step, points the button at the configured
 * URL and installs its click handling. A click records the rating in preferences, tracks a
 * statistics event, launches the returned intent if there is one, and always dismisses the dialog.
 * The connection callbacks only log.
 */
package com.syvinix.soundsapp.ui.home.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusOneButton;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.di.HasComponent;
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory;
import com.syvinix.soundsapp.domain.common.di.ActivityComponent;
import com.syvinix.soundsapp.ui.common.BaseActivity;

import javax.inject.Inject;

import unnamed.EventTracker;
import unnamed.ReviewDialogPrefs;

public class GPlusShareDialogFragment extends DialogFragment implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = Log.makeTag(GPlusShareDialogFragment.class);

    /**
     * Set in onCreateDialog and read in onResume; it is null until the dialog has been created.
     */
    private PlusOneButton plusOneButton;

    @Inject
    public EventTracker statisticsTracker;

    @Inject
    public ReviewDialogPrefs reviewPrefs;

    public static GPlusShareDialogFragment newInstance() {
        return new GPlusShareDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) ((HasComponent) getActivity()).component()).inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog adds the view itself through setView.
        final View decorView = LayoutInflater.from(getActivity())
            .inflate(R.layout.rate_us_gplus_dialog_message, null);
        plusOneButton = (PlusOneButton) decorView.findViewById(R.id.plus_one_btn);

        return new AlertDialog.Builder(getActivity())
            .setTitle(R.string.rate_us_dialog_title)
            .setView(decorView)
            .create();
    }

    @Override
    public void onResume() {
        super.onResume();

        final String plusUrl = getString(R.string.shared_on_plus_url);
        // This runs on every resume, so the click listener is installed again each time the
        // fragment returns to the foreground.
        plusOneButton.initialize(plusUrl, new PlusOneButton.OnPlusOneClickListener() {
            @Override
            public void onPlusOneClick(Intent intent) {
                Log.info(TAG, "User has clicked on rate us");
                BaseActivity activity = (BaseActivity)getActivity();
                // If the fragment is no longer attached, nothing is recorded or launched, but the
                // dialog is still dismissed.
                if (activity != null) {
                    reviewPrefs.markRated();
                    statisticsTracker.trackRegisterEvent(RegisterActionEventFactory.instance.appRatedOnGooglePlus());
                    // A null intent still counts as rated and is tracked; only the launch is
                    // skipped.
                    if (intent != null) {
                        try {
                            activity.startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            Log.error(TAG, "G+ intent has failed: " + e + " with intent: " + intent, e);
                        }
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.debug(TAG, "On connected " + bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.debug(TAG, "On connection suspended " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.warn(TAG, "On connection failed " + connectionResult);
    }
}
