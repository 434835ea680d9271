package com.syvinix.soundsapp.ui.protrial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.ui.common.BaseActivity;

import rx.Subscription;
import unnamed.Logger;

/**
 * PRO trial offer: start begins the trial subscription through billing (the same 7-day trial plan
 * the monetization screen offers), back closes the screen. The screen finishes only when the
 * purchase went through.
 */
public class ProTrialFragment extends Fragment {

    public static final String TAG = Logger.tag(ProTrialFragment.class);

    View back;
    ViewPager viewPager;
    TextView startBtn;

    private Subscription subscription;

    public static ProTrialFragment newInstance() {
        return new ProTrialFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pro_trial, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views before any click can reach them.
        ButterKnife.inject(this, view);
    }

    void onCloseClick() {
        getActivity().finish();
    }

    void onStartTrialClick() {
        // The host must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) getActivity();
        // A flow from an earlier tap is dropped first, so repeated taps keep a single
        // subscription.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = activity.getBillingClient()
                .purchase(activity, FeatureResolver.ProductId.PRO_MONTHLY_7DAYS)
                .subscribe(purchased -> {
                    // A false result leaves the screen open so the user can retry or go back.
                    if (purchased) {
                        activity.finish();
                    }
                }, error -> Logger.error(TAG, "Error while starting the trial: " + error, error));
    }

    @Override
    public void onDestroyView() {
        // Drops the pending purchase result, so its callbacks do not run after the view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }
}
