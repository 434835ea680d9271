/*
 * Asks the user for a review with three choices and records the one made. showReviewDialog builds
 * an instance that can't be cancelled and tracks the shown event when the instance is created.
 * onAttach takes the review store from the hosting BaseActivity and fetches the analytics tracker.
 * onCreateDialog sends all three buttons to onClick. Later records an event only, feedback reports
 * a bad review to the store, and review tracks analytics and reports a good review.
 */
package com.syvinix.soundsapp.ui.tracks.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.syvinix.getsoundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;

import unnamed.AnalyticsTracker;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.EventTracker;
import unnamed.LogUtils;
import unnamed.ReviewStore;
import unnamed.TrackingEvents;

/**
 * DialogFragment used to show a review dialog to users.
 */
public class ReviewDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String LOG_TAG = LogUtils.makeLogTag(ReviewDialogFragment.class);
    private ReviewStore reviewStore;
    private AnalyticsTracker analyticsTracker;

    /**
     * The event is tracked when the instance is created, not when it appears. The caller still has
     * to show the returned fragment.
     */
    public static ReviewDialogFragment showReviewDialog(EventTracker eventTracker) {
        ReviewDialogFragment reviewDialogFragment = new ReviewDialogFragment();
        LogUtils.logDebug(LOG_TAG, "Review dialog is shown");
        eventTracker.track(TrackingEvents.reviewDialogShown());
        // Back press and outside touches can't close the dialog, so the only way out is one of the
        // three buttons.
        reviewDialogFragment.setCancelable(false);
        return reviewDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity.
        reviewStore = ((BaseActivity) activity).getReviewStore();
        analyticsTracker = SoundsApp.getInstance().getAppComponent().getAnalyticsTracker();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.review_dialog_title)
                .setMessage(R.string.review_dialog_message)
                .setPositiveButton(R.string.review_dialog_review, this)
                .setNeutralButton(R.string.review_dialog_feedback, this)
                .setNegativeButton(R.string.review_dialog_later, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value matches no case, and the dialog is still dismissed.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                LogUtils.logDebug(LOG_TAG, "User selected later");
                ((BaseActivity) getActivity()).getEventTracker().track(TrackingEvents.reviewLaterSelected());
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                LogUtils.logDebug(LOG_TAG, "User selected bad review");
                reviewStore.onBadReview();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                LogUtils.logDebug(LOG_TAG, "User selected good review");
                analyticsTracker.trackGoodReview();
                reviewStore.onGoodReview();
                break;
        }
        // Runs for every button, so the fragment is removed whichever one was pressed.
        dismiss();
    }
}
