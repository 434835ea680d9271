package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.data.multimedia.MultimediaStatus;
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest;

import rx.Observable;

/** Makes one share video through the repository and tells its steps as the older dialogs show them. */
public class VideoCreator {
    private final MultimediaRepository repository;

    public VideoCreator(Context context, MultimediaRepository repository, FileStore fileStore, VideoCache cache,
            Preferences preferences, MediaStore mediaStore) {
        this.repository = repository;
    }

    public Observable<VideoCreationResult> createVideo(VideoCreationRequest request) {
        // Any status that is not a VideoStatus is cast to MessageStatus, and another kind would
        // throw ClassCastException. The cover Uri comes from the request.
        return repository.createVideo(request).map(status -> status instanceof MultimediaStatus.VideoStatus
                ? new VideoCreated(((MultimediaStatus.VideoStatus) status).getVideoFilePath(), request.coverUri)
                : new VideoProgress(((MultimediaStatus.MessageStatus) status).getResId()));
    }
}
