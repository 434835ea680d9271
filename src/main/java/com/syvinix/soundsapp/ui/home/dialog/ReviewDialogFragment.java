/*
 * Asks the user to rate the app, with one button offering a review and one declining. newInstance
 * tracks a shown event when the fragment is created, and onAttach injects the tracker, navigator
 * and preferences from the host's component. onCreateDialog builds the emoji-decorated buttons
 * with this fragment as their listener. onClick then records the answer in ReviewDialogPrefs and
 * hands navigation to the Navigator.
 */
package com.syvinix.soundsapp.ui.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.di.HasComponent;
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory;
import com.syvinix.soundsapp.domain.common.di.ActivityComponent;

import javax.inject.Inject;

import unnamed.AppDialogBuilder;
import unnamed.Emoji;
import unnamed.EventTracker;
import unnamed.Navigator;
import unnamed.ReviewDialogPrefs;

public class ReviewDialogFragment extends DialogFragment
		implements DialogInterface.OnClickListener {

	public static final String TAG = Log.makeTag(ReviewDialogFragment.class);

	@Inject public EventTracker statisticsTracker;
	@Inject public Navigator navigator;
	@Inject public ReviewDialogPrefs reviewPrefs;

	/**
	 * The shown event is tracked on each call, at creation time, even if the returned fragment is
	 * never displayed.
	 */
	public static ReviewDialogFragment newInstance(final EventTracker eventTracker) {
		eventTracker
			.trackRegisterEvent(RegisterActionEventFactory.instance.appReviewDialogShown());
		return new ReviewDialogFragment();
	}

	@Override public void onAttach(final Activity activity) {
		super.onAttach(activity);

		((ActivityComponent)((HasComponent)getActivity()).component()).inject(this);
	}

	@NonNull @Override public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// The decline text takes one broken-heart emoji as its format argument and is attached
		// below as the negative button.
		final String neutralText =
				getActivity().getString(R.string.rating_later_dialog_negative, Emoji.HEART_BREAK.buildEmoji());

		// Builds five red-heart emojis in a row, for example five copies of the emoji, to fill the
		// positive button's format argument.
		String hearts = "";
		for (int i = 0; i < 5; i++)
			hearts += Emoji.RED_HEART.buildEmoji();
		final String positiveText =
				getString(R.string.rating_later_dialog_positive, hearts);

		return new AppDialogBuilder(getActivity())
				.setTitle(R.string.rating_later_dialog_title)
				.setMessage(R.string.rating_later_dialog_message)
				.setPositiveButton(positiveText, this)
				.setNegativeButton(neutralText, this)
				.create();
	}

	/**
	 * Positive marks the app rated before opening the store review, and negative marks it declined
	 * before delegating. Neutral only forwards to the navigator and leaves preferences unchanged.
	 * Any other value is ignored.
	 */
	@Override public void onClick(final DialogInterface dialogInterface, final int i) {
		switch (i) {
			case DialogInterface.BUTTON_POSITIVE:
				reviewPrefs.markRated();
				navigator.openMarketReview();
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				navigator.handleNeutralAnswer();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				reviewPrefs.markDeclined();
				navigator.handleNegativeAnswer();
				break;
		}
	}
}
