/*
 * A dialog that shows a Google+ +1 button for the app's Play Store address and records when that
 * button is used. onCreate fetches the analytics tracker. onCreateDialog inflates the layout and
 * keeps the button. onResume initializes the button with the store address and a listener that
 * leads to startShareIntent. That method tracks the click in two places, launches the supplied
 * intent from the activity if there is one, and always dismisses the dialog. The connection
 * callbacks only log.
 */
package com.syvinix.soundsapp.ui.tracks.dialog;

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
import com.syvinix.getsoundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;

import unnamed.AnalyticsTracker;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.LogUtils;
import unnamed.TrackingEvents;

public class GPlusShareDialogFragment extends DialogFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String LOG_TAG = LogUtils.makeLogTag(GPlusShareDialogFragment.class);

    /**
     * Assigned in onCreateDialog, which runs before onResume uses it.
     */
    private PlusOneButton plusOneButton;
    private AnalyticsTracker analyticsTracker;

    public static GPlusShareDialogFragment newInstance() {
        GPlusShareDialogFragment playerDialogFragment = new GPlusShareDialogFragment();
        return playerDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker = SoundsApp.getInstance().getAppComponent().getAnalyticsTracker();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because the view is handed to the AlertDialog through setView rather
        // than attached to a parent here.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gplus_share, null);
        plusOneButton = (PlusOneButton) view.findViewById(R.id.gplus_btn);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.gplus_share_title)
                .setView(view)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume, the button and its listener are initialized again each
        // time the dialog comes back to the foreground.
        plusOneButton.initialize(getString(R.string.app_play_store_uri), intent -> startShareIntent(intent));
    }

    private void startShareIntent(Intent intent) {
        LogUtils.logDebug(LOG_TAG, "User has clicked on rate us");

        // The host must be a BaseActivity. If the fragment is detached, getActivity is null:
        // nothing is tracked or launched, but dismiss still runs.
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            analyticsTracker.trackGooglePlusShare();
            activity.getEventTracker().track(TrackingEvents.gplusShareClicked());

            if (intent != null) {
                try {
                    // The intent starts from the activity with request code 0, so any result goes
                    // to the activity, not to this fragment.
                    activity.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    // Any exception from starting the intent is logged and not rethrown, so
                    // dismiss still runs below.
                    LogUtils.logError(LOG_TAG, "G+ intent has failed: " + e + " with intent: " + intent, e);
                }
            }
        }
        dismiss();
    }

    @Override
    public void onConnected(Bundle bundle) {
        LogUtils.logVerbose(LOG_TAG, "On connected " + bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtils.logVerbose(LOG_TAG, "On connection suspended " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtils.logWarn(LOG_TAG, "On connection failed " + connectionResult);
    }
}
