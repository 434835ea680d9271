/*
 * Offers a way to a shared app's store listing when that app is picked but not available. onCreate
 * reads the app back from its arguments and checks whether any activity can open a store search.
 * onCreateDialog picks the title, message and buttons from that check, and onClick opens the
 * search or shows a toast before closing. The app travels by name under the "application" key, so
 * instances must come from newInstance.
 */
package com.syvinix.soundsapp.ui.share.select.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.syvinix.soundsapp.R;

import unnamed.Logger;
import unnamed.SocialApp;

/**
 * Displayed when selecting an application that is not installed on
 * the user device.
 */
public class AppNotInstalledDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {

    public static final String TAG =
            Logger.tagOf(AppNotInstalledDialogFragment.class);

    private SocialApp app;
    private boolean appInstalled;

    public static AppNotInstalledDialogFragment newInstance(SocialApp app) {
        Bundle bundle = new Bundle();
        bundle.putString("application", app.name());
        AppNotInstalledDialogFragment f = new AppNotInstalledDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Get corresponding application
        app = SocialApp.valueOf(getArguments().getString("application"));

        // Check whether the market search for the application can be
        // handled on the user phone
        PackageManager manager = getActivity().getPackageManager();
        // appInstalled records whether a store-search intent resolves on this device, not whether
        // the app itself is installed; it decides the labels and whether a positive button exists.
        appInstalled = getMarketIntent(app).resolveActivity(manager) != null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String name = app.getDisplayName();

        // Both buttons report to this fragment's onClick; with no resolvable store only the
        // negative button is added, and it just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.app_not_available, name))
                .setMessage(appInstalled
                        ? getString(R.string.instagram_use_tip, name)
                        : getString(R.string.instagram_install_tip, name))
                .setNegativeButton(appInstalled
                                ? getString(R.string.instagram_to_market)
                                : getString(R.string.instagram_to_periphery),
                        this);

        if (appInstalled) {
            builder.setPositiveButton(getString(R.string.use_instagram), this);
        }

        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The positive button, and the negative one when labelled as going to the market, open the
        // market; every button dismisses the dialog.
        if (DialogInterface.BUTTON_POSITIVE == i || appInstalled && DialogInterface.BUTTON_NEGATIVE == i) {
            // Any failure to start the activity is logged and reported with a short toast instead
            // of crashing, and the dialog is still dismissed below.
            try {
                startActivity(getMarketIntent(app));
            } catch (Exception e) {
                Logger.error(TAG, "Error while starting market: " + e, e);
                Toast.makeText(getActivity(),
                        R.string.no_app_available_for_redirect,
                        Toast.LENGTH_SHORT).show();
            }
        }
        dismiss();
    }

    private Intent getMarketIntent(SocialApp app) {
        // The intent is rebuilt from the app's package name on each call: once for the resolve
        // check in onCreate and again on click.
        String url = "market://search?q=pname:" + app.getPackageName();
        return new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
    }
}
