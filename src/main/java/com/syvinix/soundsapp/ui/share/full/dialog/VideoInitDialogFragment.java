/*
 * Runs one video initialization for a track while this dialog is on screen, then hands the outcome
 * to the hosting ShareActivity. newInstance stores the track's ShareId in the fragment arguments.
 * onAttach fetches the multimedia client, onCreate reads the id back, onStart subscribes to
 * initVideo with it, and onStop cancels that subscription. On success the result's file and
 * request are passed on. On failure the error is shown and nulls are passed on instead. In both
 * cases the dialog dismisses itself before calling the activity.
 */
package com.syvinix.soundsapp.ui.share.full.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.multimedia.MultimediaClient;
import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.ui.share.full.ShareActivity;

import java.io.File;

import unnamed.LogUtils;
import unnamed.SubscriptionHandle;
import unnamed.VideoRequest;
import unnamed.VideoResult;

/**
 * DialogFragment shown while a video is initialized.
 *
 * @see BaseVideoRequestDialogFragment
 */
public class VideoInitDialogFragment extends BaseVideoRequestDialogFragment {
    public static final String LOG_TAG = LogUtils.makeLogTag(VideoInitDialogFragment.class);
    private ShareId shareId;
    /**
     * Holds the running initialization. It is null before the first onStart and after each onStop.
     */
    private SubscriptionHandle videoSubscription;
    MultimediaClient multimediaClient;

    public static VideoInitDialogFragment newInstance(SimpleTrack track) {
        VideoInitDialogFragment videoRequestDialogFragment = new VideoInitDialogFragment();

        Bundle args = new Bundle(1);
        // The key must match the one read in onCreate. Fragment arguments are restored when the
        // fragment is re-created, so the id is kept across re-creation.
        args.putParcelable("soundsapp.video_request.id", ShareId.fromTrack(track));
        videoRequestDialogFragment.setArguments(args);

        return videoRequestDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This must be set before onStart uses it, and onAttach runs before both onCreate and
        // onStart.
        multimediaClient = SoundsApp.getInstance().getAppComponent().getMultimediaClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareId = getArguments().getParcelable("soundsapp.video_request.id");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each onStart makes a new initVideo call. After a stop and start, initialization begins
        // again rather than resuming.
        videoSubscription = new unnamed.RunnerSubscription(multimediaClient.initVideo(shareId).subscribe(this::handleResult, this::handleFailure));
    }

    private void handleResult(VideoResult result) {
        LogUtils.logDebug(LOG_TAG, "Received " + result);
        finishWithResult(result.videoFile, result.videoRequest);
    }

    private void handleFailure(Throwable throwable) {
        LogUtils.logWarn(LOG_TAG, "Video runner failure: " + throwable);
        showError(throwable);
        // Both arguments are null on failure, so onVideoInitialized has to accept nulls.
        finishWithResult(null, null);
    }

    @Override
    public void onStop() {
        // The check keeps cancel from being called when there is no subscription, for example on a
        // second onStop.
        if (videoSubscription != null) {
            videoSubscription.cancel();
            videoSubscription = null;
        }
        super.onStop();
    }

    private void finishWithResult(@Nullable File videoFile, @Nullable VideoRequest videoRequest) {
        // getActivity is cast to ShareActivity, so this fragment can only be hosted by that
        // activity.
        dismiss();
        ((ShareActivity) getActivity()).onVideoInitialized(videoFile, videoRequest);
    }
}
