package unnamed;

import com.syvinix.soundsapp.data.multimedia.ShareId;

import java.io.File;

/** A video's start: the shared track's music file, downloaded. */
public class VideoInitResult extends VideoResult {
    public final ShareId shareId;

    public VideoInitResult(ShareId shareId, File songFile) {
        // The song file is passed as the base result's videoFile.
        super(songFile, new VideoRequest(shareId));
        this.shareId = shareId;
    }
}
