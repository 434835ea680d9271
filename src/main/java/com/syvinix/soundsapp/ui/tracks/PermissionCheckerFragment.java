/*
 * Receives runtime permission results and acts on those PermissionUtils reports as granted. In
 * onCreate it takes a FragmentComponent from its host activity and injects the analytics and menu
 * actions it needs.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import unnamed.Analytics;
import unnamed.ComponentProvider;
import unnamed.FragmentComponent;
import unnamed.Logger;
import unnamed.MenuActions;
import unnamed.PermissionUtils;

public class PermissionCheckerFragment extends Fragment {
    public static final String TAG = Logger.tag(PermissionCheckerFragment.class);

    @Inject
    public Analytics analytics;
    @Inject
    public MenuActions menuActions;

    public static PermissionCheckerFragment newInstance() {
        return new PermissionCheckerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must provide a FragmentComponent, or this cast fails; injection fills
        // analytics and menuActions before any result arrives.
        FragmentComponent component = ((ComponentProvider<FragmentComponent>) getActivity()).getComponent();
        component.inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant decision is delegated to PermissionUtils using the request code and context;
        // the permissions and results arrays are not read here.
        if (PermissionUtils.isGranted(requestCode, getContext(), analytics)) {
            // Request 58 is only logged, while 56 passes the grant on to menuActions; other
            // codes are ignored.
            if (PermissionUtils.REQUEST_READ_STORAGE == requestCode) {
                Logger.info(TAG, "Read storage granted");
            } else if (PermissionUtils.REQUEST_STORAGE == requestCode) {
                menuActions.onPermissionGranted();
            }
        }
    }
}
