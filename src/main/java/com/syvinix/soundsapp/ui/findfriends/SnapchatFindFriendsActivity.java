/*
 * Creates a tracked invite link for a Snapchat share, hands a text containing it to the Snapchat
 * app, and closes. If that app is missing, the text goes to a chooser instead. The activity sets
 * no layout: it lives only for the link request and the share intent.
 */
package com.syvinix.soundsapp.ui.findfriends;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.ui.common.BaseActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BranchLinkManager;
import unnamed.ProfileStore;
import unnamed.ShareApp;

/**
 * Finds friends through Snapchat: makes an invitation link and sends it to Snapchat, then closes.
 */
public class SnapchatFindFriendsActivity extends BaseActivity {

    private static final String TAG = Log.tag(SnapchatFindFriendsActivity.class);

    /** The signed-in user's profile store (the base class keeps the Navigator). */
    @Inject public ProfileStore authenticationPrefs;
    @Inject public BranchLinkManager tracker;

    private Subscription subscription;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SnapchatFindFriendsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOrCreateComponent().inject(this);
        // Only a first creation asks for a link, so a recreated activity does not request a second
        // one.
        if (savedInstanceState != null) {
            return;
        }
        subscription = tracker.createInviteLink("find_friends", ShareApp.SNAPCHAT.getShareName(), "invite",
                ShareApp.SNAPCHAT, java.util.Collections.emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendToSnapchat, e -> {
                    // A failed link closes the screen; the error is only logged and the user sees
                    // no message.
                    Log.error(TAG, "Error while creating the invite link: " + e.getMessage(), e);
                    finish();
                });
    }

    private void sendToSnapchat(String link) {
        String text = getString(R.string.find_friends_snapchat_text, link);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(ShareApp.SNAPCHAT.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity answers the app-specific intent, clearing the package lets any app
            // that accepts plain text take it, offered in a chooser titled with the share app's
            // label.
            startActivity(Intent.createChooser(intent.setPackage(null), ShareApp.SNAPCHAT.getLabel()));
        }
        // Closes in both cases, since the share target runs as its own activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early for a recreated activity, hence the check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
