package com.syvinix.soundsapp.data.multimedia;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.KeyedSubject;
import unnamed.MediaStore;
import unnamed.MultimediaRepository;
import unnamed.FileStore;
import unnamed.VideoCache;
import unnamed.Preferences;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import unnamed.Subject;
import unnamed.VideoCreationResult;
import unnamed.VideoCreator;
import unnamed.VideoInitResult;
import unnamed.VideoInitService;

/**
 * Starts video init and video creation requests, sharing their results between requests
 * with the same share ID.
 */
public class MultimediaClient {

    private static final String LOG_TAG = AppLog.tagOf(MultimediaClient.class);

    private final Context context;
    private final VideoInitService initService;
    private final MultimediaRepository repository;
    private final FileStore fileStore;
    private final VideoCache cache;
    private final Preferences preferences;
    private final MediaStore mediaStore;

    /**
     * Holds only the most recent init request; asking for another share ID replaces it, and late
     * results for the old ID are then dropped.
     */
    private KeyedSubject<ShareId, Subject<VideoInitResult>> lastVideoInit;
    /**
     * Entries are never removed here, so a share ID reuses its first creation for the life of this
     * client, even after an error.
     */
    private Map<ShareId, Subject<VideoCreationResult>> pendingCreations;

    public MultimediaClient(Context context, VideoInitService initService,
            MultimediaRepository repository, FileStore fileStore, VideoCache cache, Preferences preferences,
            MediaStore mediaStore) {
        this.context = context;
        this.initService = initService;
        this.repository = repository;
        this.fileStore = fileStore;
        this.cache = cache;
        this.preferences = preferences;
        this.mediaStore = mediaStore;

        // Keeps started video creations so they can be reused
        this.pendingCreations = new HashMap<>(2);
    }

    /**
     * Starts an initialization process for the share ID. The observable will either return a
     * result or error. If the last request used the same share ID, returned result will
     * be from that request.
     */
    public Observable<VideoInitResult> initVideo(final ShareId shareId) {
        AppLog.debug(LOG_TAG, "Video init request: " + shareId);

        Subject<VideoInitResult> subject;
        // Reuse happens only for consecutive requests with the same share ID, unless that request
        // failed; alternating IDs starts a fresh fetch each time.
        if (lastVideoInit != null && lastVideoInit.key.equals(shareId) && !lastVideoInit.subject.hasThrowable()) {
            AppLog.debug(LOG_TAG, "Using last status for init request #" + shareId);
            subject = lastVideoInit.subject;
        } else {
            subject = Subject.create();
            // Set before subscribing so a result arriving at once is matched against this key.
            lastVideoInit = KeyedSubject.of(shareId, subject);

            // We start now a new video init request
            AppLog.debug(LOG_TAG, "Starting video init for " + shareId);
            // Runs on the io scheduler, so the result callbacks arrive off the calling thread.
            initService.fetchInit(shareId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            init -> onVideoInitResult(init),
                            error -> onVideoInitError(shareId, error));
        }

        // Returns the subject for the current key, which is the same as the local subject.
        return lastVideoInit.subject;
    }

    /**
     * Compares against the current key, not the requested one, so a superseded request cannot emit
     * into a newer subject.
     */
    private void onVideoInitResult(VideoInitResult init) {
        if (init.shareId.equals(lastVideoInit.key)) {
            AppLog.debug(LOG_TAG, "Video init done for " + init.shareId);
            lastVideoInit.subject.onNext(init);
        } else {
            AppLog.debug(LOG_TAG, "Ignoring init result for " + init.shareId + ", waiting " +
                    String.valueOf(lastVideoInit.subject));
        }
    }

    /**
     * Errors for a share ID that is no longer current are dropped without logging.
     */
    private void onVideoInitError(ShareId shareId, Throwable error) {
        if (shareId.equals(lastVideoInit.key)) {
            AppLog.log(LOG_TAG, "An error occurred during video init " + shareId + ": " + error, error);
            lastVideoInit.subject.onError(error);
        }
    }

    /**
     * Starts video creation with the provided request. If a request using the same share ID
     * has been done, returned result will be from the same request.
     */
    public Observable<VideoCreationResult> createVideo(final VideoCreationRequest request) {
        // Any earlier request with this share ID wins; the new request's other fields are ignored.
        if (pendingCreations.containsKey(request.shareId)) {
            AppLog.debug(LOG_TAG, "Using last status for request " + request.shareId);
            return pendingCreations.get(request.shareId);
        }

        AppLog.debug(LOG_TAG, "Starting video creation for " + request);
        final Subject<VideoCreationResult> subject = Subject.create();
        // Registered before starting so a repeat call during creation gets the same subject.
        pendingCreations.put(request.shareId, subject);

        final VideoCreator creator = new VideoCreator(
                context, repository, fileStore, cache, preferences, mediaStore);

        creator.createVideo(request)
                .subscribe(new Observer<VideoCreationResult>() {
                    @Override
                    public void onNext(VideoCreationResult value) {
                        subject.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        subject.onError(e);
                    }

                    // Completion is not forwarded, so subscribers of the returned subject never
                    // see onCompleted.
                    @Override
                    public void onCompleted() {
                    }
                });

        return subject;
    }

    public enum MultimediaError {

        UNSUPPORTED_DEVICE(false),

        STORAGE(false),

        NETWORK(false),

        /**
         * Only unknown errors are flagged as important.
         */
        UNKNOWN(true);

        public final boolean important;

        MultimediaError(boolean important) {
            this.important = important;
        }
    }
}
