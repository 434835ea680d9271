/*
 * Saves the typed name as the user's name, passing null for the other profile fields, and closes
 * the activity once the server answers. ButterKnife fills the non-private view fields, and the
 * continue button is wired by hand in onCreateView.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;

import unnamed.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** Onboarding step asking the user's name: continue saves it to the profile and ends the step. */
public class OnBoardingChooseNameFragment extends Fragment {
    public static final String TAG = Logger.tag(OnBoardingChooseNameFragment.class);

    Toolbar toolbar;
    TextView whatsYourName;
    EditText editText;
    FloatingActionButton fabContinue;

    public static OnBoardingChooseNameFragment newInstance() {
        return new OnBoardingChooseNameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_choose_name, container, false);
        ButterKnife.inject(this, view);
        fabContinue.setOnClickListener(v -> saveName());
        return view;
    }

    private void saveName() {
        String name = editText.getText().toString().trim();
        // A name that is empty or only whitespace is ignored, so nothing is sent.
        if (TextUtils.isEmpty(name)) return;
        // Only the result is moved to the main thread. On error the failure is logged and the
        // screen stays open.
        SoundsApp.getInstance().getAppComponent().soundsClient().setUserInfo2(name, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> getActivity().finish(), e -> Logger.error(TAG, "Error saving the name: " + e.getMessage(), e));
    }
}
