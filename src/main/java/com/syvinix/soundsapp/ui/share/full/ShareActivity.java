/*
 * Hosts the share screen for one track, built from the extras that the two intent factories set.
 * onCreate injects dependencies, stops playback on first creation, records the originating action
 * if there is one, sets up the toolbar and, for Facebook shares, subscribes to Facebook's share
 * results so the screen closes on success or cancel. Activity results go to the share fragment for
 * request 44. Other results go to the billing client and, if it does not consume them, to the
 * Facebook manager. ShareFragment asks this activity to show the video preparation dialog, and the
 * dialog's outcome returns through onShareFileReady, which passes the file to the fragment or ends
 * the screen.
 */
package com.syvinix.soundsapp.ui.share.full;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.share.Sharer;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.share.full.dialog.VideoInitShareDialogFragment;

import java.io.File;

import unnamed.AnalyticsTracker;
import unnamed.ShareApp;
import unnamed.Logger;
import unnamed.ShareInfo;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.ShareTracker;
import unnamed.PlaybackController;
import unnamed.UserSession;
import unnamed.FacebookManager;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.NavigationIcons;

public class ShareActivity extends BaseActivity
        implements ShareFragment.Listener {

    private static final String TAG = Logger.makeTag(ShareActivity.class);

    /**
     * Sets from_action to null so that onCreate tracks no originating action; the
     * snapchat_memories extra is set only by this factory.
     */
    public static Intent createMemoriesShareIntent(
            Context context, Track track, ShareApp app, boolean reshare, boolean snapchatMemories) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("args:track", track);
        intent.putExtra("args:share_id", ShareId.from(track));
        intent.putExtra("args:app", app.name());
        intent.putExtra("args:reshare", reshare);
        intent.putExtra("args:from_action", (String) null);
        intent.putExtra("args:snapchat_memories", snapchatMemories);
        return intent;
    }

    /**
     * @param track The track to share
     * @param fromAction The action name to track as an originating parent action
     */
    public static Intent createActionShareIntent(Context context, Track track, ShareApp app, String fromAction) {
        // Unlike the memories factory, this one always marks the share as not a reshare and sets
        // no snapchat_memories extra.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("args:track", track);
        intent.putExtra("args:share_id", ShareId.from(track));
        intent.putExtra("args:app", app.name());
        intent.putExtra("args:reshare", false);
        intent.putExtra("args:from_action", fromAction);
        return intent;
    }

    /**
     * These fields are filled by the component injection at the top of onCreate, which must come
     * before every use below.
     */
    public ShareTracker shareTracker;
    public FacebookManager facebookManager;
    public BillingClient billingClient;
    public AnalyticsTracker playerRouter;
    public PlaybackController shareHelper;
    public UserSession userSession;
    public AnalyticsFacade shareDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        // savedInstanceState is null only on first creation, so a recreated activity, for example
        // after rotation, does not send STOP again.
        if (savedInstanceState == null) {
            // stop any playback on first creation
            playerRouter.send(RouterFromClientEvents.RouterMediaAction.STOP);
        }

        // Track the originating action, if any
        String fromAction = getIntent().getStringExtra("args:from_action");
        if (fromAction != null) {
            // The track is read only when there is an action to report with it.
            Track track = getIntent().getParcelableExtra("args:track");
            shareDispatcher.track(AnalyticsEvents.shareFromAction(fromAction, track));
        }

        setContentView(R.layout.activity_share);

        setScreenName(R.string.analytics_share_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.share_toolbar);
        // The layout may lack the toolbar; when it is present, its back arrow behaves like the
        // system back key.
        if (toolbar != null) {
            toolbar.setNavigationIcon(NavigationIcons.backIcon(this));
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }

        // Initialize Facebook share context if we are sharing to Facebook
        ShareApp inviteSource = ShareApp
                .valueOf(getIntent().getStringExtra("args:app"));
        // valueOf throws if the app extra is missing or is not an ShareApp name; both factory
        // methods always set it.
        if (inviteSource.equals(ShareApp.FACEBOOK)) {
            Logger.debug(TAG, "Init facebook share context");
            // A success and a cancel both finish the activity, while an error shows a message and
            // leaves the screen open.
            facebookManager.shareResults().subscribe(this::onFacebookResult, this::onFacebookError);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onFacebookResult(Sharer.Result result) {
        Logger.debug(TAG, "Facebook share " + (result != null ? "is a success" : "was cancelled") + ", stop activity");
        finish();
    }

    private void onFacebookError(Throwable t) {
        Logger.error(TAG, "Facebook share is a failure: " + t, t);
        ErrorManager.showError(this, ErrorManager.errorMessageFor(t));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ShareFragment fragment = getShareFragment();
        try {
            // Request 44 goes to the fragment only while the fragment is attached; any other code,
            // or 44 with no fragment, is offered to billing first.
            if (fragment != null && requestCode == 44) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            } else if (!billingClient.handleActivityResult(requestCode, resultCode, intent)) {
                // Facebook response
                facebookManager.onActivityResult(requestCode, resultCode, intent);
                // This runs only for results that billing did not consume; Facebook sees the
                // result before the base class does.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } catch (Exception ex) {
            // An exception from any handler is shown with the same error message that
            // onShareFileReady uses for a missing file, instead of propagating.
            Logger.error(TAG, "onActivityResult error: " + ex, ex);
            ErrorManager.showError(this, 2131296451);
        }
    }

    @Override
    protected void onDestroy() {
        // The billing client is disposed before the base teardown runs.
        billingClient.dispose();
        super.onDestroy();
    }

    @Override
    public void showVideoInitDialog(ShareId shareId) {
        Logger.debug(TAG, "Starting video init dialog");
        VideoInitShareDialogFragment dialog = VideoInitShareDialogFragment.newInstance(shareId.getTrack());
        // The dialog cannot be cancelled, so it stays until it reports a file or a failure through
        // onShareFileReady.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), VideoInitShareDialogFragment.TAG);
    }

    public void onShareFileReady(@Nullable File file, @Nullable ShareInfo shareInfo) {
        // A null file means preparation failed, so the screen shows an error and closes. Otherwise
        // the fragment shares the file along with the share info, which may be null.
        if (file == null) {
            ErrorManager.showError(this, 2131296451);
            finish();
        } else {
            getShareFragment().shareVideo(file, shareInfo);
        }
    }

    /** The older dialogs' reports: the file made is shared as the share dialog's is. */
    public void onVideoInitialized(@Nullable File file, @Nullable unnamed.VideoRequest request) {
        // The request is dropped, and no share info is passed on.
        onShareFileReady(file, null);
    }

    public void onVideoCreated(com.syvinix.soundsapp.data.multimedia.VideoCreationRequest request, @Nullable File file, @Nullable android.net.Uri cover) {
        // The request and the cover are ignored; only the file is passed on.
        onShareFileReady(file, null);
    }

    private ShareFragment getShareFragment() {
        // Looks the fragment up by its container id; the result is null if no fragment is attached
        // there.
        return (ShareFragment) getSupportFragmentManager()
                .findFragmentById(R.id.activity_share_fragment);
    }
}
