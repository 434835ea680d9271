/*
 * Shows a one-button warning for Snapchat sharing. onAttach injects settings from the activity's
 * fragment component, and pressing the button calls settings.dismissSnapchatWarning().
 * AppsSubFragment shows this dialog only while settings.isSnapchatWarningNeeded() is true.
 */
package com.syvinix.soundsapp.ui.share.select.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.syvinix.soundsapp.R;

import unnamed.ComponentProvider;
import unnamed.FragmentComponent;
import unnamed.Logger;
import unnamed.Preferences;

/**
 * Warning displayed when selecting Snapchat as application to share to.
 */
public class SnapchatDialogFragment extends DialogFragment {

    public static final String TAG = Logger.tagOf(SnapchatDialogFragment.class);

    public Preferences settings;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((FragmentComponent) ((ComponentProvider) activity)
                .getFragmentComponent()).inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The neutral button is the only path to the preference call; closing the dialog another
        // way, such as with back, skips it.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.snapchat_warning))
                .setNeutralButton(getString(R.string.snapchat_got_it),
                        (dialog, which) -> onNeutralButtonClick(dialog, which))
                .create();
    }

    private void onNeutralButtonClick(DialogInterface dialogInterface, int i) {
        settings.dismissSnapchatWarning();
    }
}
