package unnamed;

import java.io.File;

/** A file made for a video request. */
public class VideoResult {
    public final File videoFile;
    public final VideoRequest videoRequest;

    public VideoResult(File videoFile, VideoRequest videoRequest) {
        this.videoFile = videoFile;
        this.videoRequest = videoRequest;
    }

    @Override
    public String toString() {
        // Uses the runtime class's simple name, so subclasses print as themselves.
        return getClass().getSimpleName() + "{" + videoFile + "}";
    }
}
