/*
 * Runs video creation for a track while showing a progress dialog. newInstance packs a
 * VideoCreationRequest into the arguments, onAttach fetches the MultimediaClient and onCreate
 * reads the request back. onStart subscribes to createVideo: progress events update the message,
 * and the final event or a failure dismisses the dialog and reports to ShareActivity. onStop
 * cancels the subscription, so each onStart begins a new run.
 */
package com.syvinix.soundsapp.ui.share.full.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.multimedia.MultimediaClient;
import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest;
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest.InputVideo;
import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.ui.share.full.ShareActivity;

import java.io.File;
import java.util.List;

import unnamed.Coordinates;
import unnamed.Logs;
import unnamed.RunnerSubscription;
import unnamed.VideoCreated;
import unnamed.VideoEvent;
import unnamed.VideoProgress;

public class VideoCreationDialogFragment extends BaseVideoRequestDialogFragment {
    public static final String TAG = Logs.tag(VideoCreationDialogFragment.class);
    private static final String ARG_REQUEST = "soundsapp.video_request.id";

    MultimediaClient multimediaClient;

    private RunnerSubscription runner;
    private VideoCreationRequest request;

    public static VideoCreationDialogFragment newInstance(SimpleTrack track,
            int videoTrackId, @Nullable String comment, Coordinates coordinates,
            List<Uri> images, InputVideo inputVideo) {
        final VideoCreationDialogFragment f = new VideoCreationDialogFragment();
        // Sized for the single request entry.
        final Bundle arguments = new Bundle(1);

        arguments.putParcelable(ARG_REQUEST,
            new VideoCreationRequest(ShareId.fromTrack(track), videoTrackId,
                comment, coordinates, images, inputVideo));

        f.setArguments(arguments);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        multimediaClient = SoundsApp.getInstance().getAppComponent().getMultimediaClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getArguments().getParcelable(ARG_REQUEST);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Wrapped so that onStop can cancel it; a new subscription is made on every onStart.
        runner = new RunnerSubscription(multimediaClient.createVideo(request)
            .subscribe(this::handleResult, this::handleFailure));
    }

    private void handleResult(VideoEvent result) {
        Logs.debug(TAG, "Received " + result);
        if (result instanceof VideoProgress) {
            setMessage(((VideoProgress) result).messageRes);
        } else {
            // Any event other than VideoProgress is treated as the final VideoCreated.
            VideoCreated success = (VideoCreated) result;
            dismissWithResult(success.file, success.coverUri);
        }
    }

    private void handleFailure(Throwable t) {
        Logs.warn(TAG, "Video runner failure: " + t);
        showError(t);
        // A null file and a null cover tell ShareActivity that creation failed.
        dismissWithResult(null, null);
    }

    @Override
    public void onStop() {
        if (runner != null) {
            runner.unsubscribe();
            // Cleared so that a second onStop without a new start skips the unsubscribe.
            runner = null;
        }
        super.onStop();
    }

    private void dismissWithResult(File file, Uri cover) {
        // The host must be a ShareActivity; it is notified right after the dismiss call.
        dismiss();
        ((ShareActivity) getActivity()).onVideoCreated(request, file, cover);
    }
}
