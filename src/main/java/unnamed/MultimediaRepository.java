package unnamed;

import com.syvinix.soundsapp.data.multimedia.MultimediaStatus;
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest;

import rx.Observable;

/** Makes a share video and tells its steps; VideoCreationRunner is one. */
public interface MultimediaRepository {
    /**
     * One observable per request; subscribers follow that request's steps through its statuses.
     */
    Observable<MultimediaStatus> createVideo(VideoCreationRequest request);
}
