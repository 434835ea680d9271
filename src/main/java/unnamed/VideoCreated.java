package unnamed;

import android.net.Uri;

import java.io.File;

/** A video made: its file and the picture it was made on (none for a video of the track's cover). */
public class VideoCreated extends VideoCreationResult {
    public final File file;
    public final Uri coverUri;

    public VideoCreated(File file, Uri coverUri) {
        this.file = file;
        this.coverUri = coverUri;
    }

    @Override
    public String toString() {
        // Only the file is printed; coverUri is left out.
        return "VideoCreated{" + file + "}";
    }
}
