package unnamed;

/** The message of a step of a video's making. */
public class VideoProgress extends VideoCreationResult {
    public final int messageRes;

    /**
     * The step's message as a resource id from MessageStatus.
     */
    public VideoProgress(int messageRes) {
        this.messageRes = messageRes;
    }
}
