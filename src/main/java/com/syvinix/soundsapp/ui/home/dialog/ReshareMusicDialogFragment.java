/*
 * Shows a confirmation dialog offering to share a track again to a social app. The dialog is
 * opened either directly through newInstance or by showPendingDialog from a track-and-app pair
 * stored in preferences. The track is passed as a Parcelable argument and the app as its enum
 * name, and onCreate reads both back from the arguments bundle, which stays with the fragment when
 * it is recreated. The positive button hands the track to the host activity's share launcher, and
 * the negative button only dismisses the dialog. The button listeners reach the private handlers
 * through the static ...For bridges.
 */
package com.syvinix.soundsapp.ui.home.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Track;

import unnamed.ConfirmClickListener;
import unnamed.DismissClickListener;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.SocialApp;
import unnamed.TabData;
import unnamed.ToolbarHost;

public class ReshareMusicDialogFragment extends DialogFragment {
    private static final String TAG =
            Logger.tagFor(ReshareMusicDialogFragment.class);

    private static final String ARGS_TRACK = "args:track";
    private static final String ARGS_APP = "args:app";

    private Track track;

    private SocialApp app;

    /**
     * Returns true only when a pending pair was stored. The pending entry is cleared before the
     * dialog is shown, so a later call with nothing new stored returns false and shows nothing.
     * The pair's first element must be a Track and its second a SocialApp, or the casts throw.
     */
    public static boolean showPendingDialog(ToolbarHost activity, Preferences prefs) {
        TabData pending = prefs.pending();

        boolean pendingDialog;
        if (pending == null) {
            pendingDialog = false;
        } else {
            prefs.clearPending();
            newInstance((Track) pending.first, (SocialApp) pending.second)
                    .show(activity.getSupportFragmentManager(), TAG);
            pendingDialog = true;
        }

        return pendingDialog;
    }

    public static ReshareMusicDialogFragment newInstance(Track track, SocialApp app) {
        Bundle args = new Bundle(2);
        args.putParcelable(ARGS_TRACK, track);
        // The app is stored by name() and rebuilt with valueOf in onCreate, so the stored name
        // must still match an enum constant when it is read back.
        args.putString(ARGS_APP, app.name());

        ReshareMusicDialogFragment fragment = new ReshareMusicDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // This relies on the arguments set by newInstance; a fragment created any other way has no
        // arguments bundle to read from.
        track = args.getParcelable(ARGS_TRACK);
        app = SocialApp.valueOf(args.getString(ARGS_APP));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_reshare)
                .setMessage(R.string.dialog_message_reshare)
                .setPositiveButton(R.string.dialog_yes, ConfirmClickListener.create(this))
                .setNegativeButton(R.string.dialog_dismiss, DismissClickListener.create(this))
                .create();
    }

    /**
     * The host activity must implement ToolbarHost, or the cast fails. The track is passed with
     * true as the second share argument.
     */
    private void onReshareConfirmed(DialogInterface dialog, int which) {
        ((ToolbarHost) getActivity()).getTrackShareLauncher().share(track, true);
    }

    private void onReshareDismissed(DialogInterface dialog, int which) {
        dismiss();
    }

    public static void onReshareConfirmedFor(ReshareMusicDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.onReshareConfirmed(dialog, which);
    }

    public static void onReshareDismissedFor(ReshareMusicDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.onReshareDismissed(dialog, which);
    }
}
