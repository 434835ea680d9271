package unnamed;

import com.syvinix.soundsapp.data.multimedia.ShareId;

import rx.Observable;

/** Starts a share video: downloads the track's music through the current init runner. */
public class VideoInitService {
    private final VideoInitRunner runner;

    public VideoInitService(VideoInitRunner runner) {
        this.runner = runner;
    }

    public Observable<VideoInitResult> fetchInit(ShareId shareId) {
        // Keeps only the share id and file; the decoded sound file is dropped.
        return runner.initVideo(shareId).map(song -> new VideoInitResult(song.getShareId(), song.getSongFile()));
    }
}
