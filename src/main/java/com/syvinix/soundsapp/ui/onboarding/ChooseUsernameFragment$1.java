/*
 * Callback from the Twitter SDK that fills the fragment's username field. On success it lowercases
 * the value read from the result data and passes it to a UsernameSetter subscriber on the main
 * thread, so the text is set on the UI thread whichever thread success runs on. applyUsername is
 * the public route into the private setter that writes editUserName. On failure it only logs,
 * leaving the field as it was.
 */
package com.syvinix.soundsapp.ui.onboarding;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import unnamed.byq;
import unnamed.Logger;
import unnamed.UsernameSetter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChooseUsernameFragment$1 extends Callback<byq> {

    final ChooseUsernameFragment owner;

    ChooseUsernameFragment$1(ChooseUsernameFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void success(Result<byq> result) {
        Observable.just(result.data.a().toLowerCase()).observeOn(AndroidSchedulers.mainThread()).subscribe(UsernameSetter.create(this));
    }

    private void setUsername(String username) {
        this.owner.editUserName.setText(username);
    }

    @Override
    public void failure(TwitterException error) {
        Logger.error(ChooseUsernameFragment.TAG, "Failure: " + error.getMessage(), error);
    }

    public static void applyUsername(ChooseUsernameFragment$1 callback, String username) {callback.setUsername(username);}

}
