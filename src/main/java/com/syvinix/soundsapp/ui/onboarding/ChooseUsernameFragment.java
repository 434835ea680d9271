/*
 * Saves a chosen username for the current profile and closes the activity once the server accepts
 * it. ButterKnife fills the view fields, which are left non-private so it can reach them. The save
 * request runs on the io scheduler, and its result comes back on the main thread. The pending save
 * is cancelled together with the view, so its callback never reaches a fragment without views.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.twitter.sdk.android.core.TwitterException;

import unnamed.Logger;

import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The older onboarding's username step: the name typed (or the Twitter screen name) is saved to
 * the profile, which ends the onboarding.
 */
public class ChooseUsernameFragment extends Fragment {
    public static final String TAG = Logger.tag(ChooseUsernameFragment.class);

    Toolbar toolbar;
    EditText editUserName;
    View validateUserName;
    private Subscription saveSubscription;

    public static ChooseUsernameFragment newInstance() {
        return new ChooseUsernameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_username, container, false);
        ButterKnife.inject(this, view);
        validateUserName.setOnClickListener(v -> saveUsername());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
            saveSubscription = null;
        }
        super.onDestroyView();
    }

    /** Twitter sign-in is not available here (a stand-in), so its callback gets the failure. */
    void onClickTwitterConnect() {
        // No sign-in is attempted; the failure callback runs at once with this exception.
        new ChooseUsernameFragment$1(this).failure(new TwitterException("Twitter sign-in is not available"));
    }

    private void saveUsername() {
        String username = editUserName.getText().toString().trim();
        // A name that is empty or only whitespace is ignored.
        if (TextUtils.isEmpty(username)) return;
        // On error the failure is only logged, and the screen stays open for another try.
        saveSubscription = SoundsApp.getInstance().getAppComponent().soundsClient().updateUsername2(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // The returned profile is stored locally before the activity closes.
                    SoundsApp.getInstance().getAppComponent().authenticationPrefs().saveProfile(profile, null);
                    getActivity().finish();
                }, e -> Logger.error(TAG, "Error saving the username: " + e.getMessage(), e));
    }
}
