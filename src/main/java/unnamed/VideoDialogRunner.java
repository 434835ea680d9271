package unnamed;

import com.syvinix.soundsapp.data.multimedia.ShareId;

/** Starts the share video of a track for the share screen's waiting dialog. */
public class VideoDialogRunner {
    private final VideoManager multimediaClient;

    public VideoDialogRunner(VideoManager multimediaClient) {
        this.multimediaClient = multimediaClient;
    }

    /**
     * Nothing runs yet; the job starts only when subscribe is called.
     */
    public VideoShareJob run(ShareId shareId) {
        return new VideoShareJob(multimediaClient, shareId);
    }
}
