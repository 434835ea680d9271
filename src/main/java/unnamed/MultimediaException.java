package unnamed;

import com.syvinix.soundsapp.data.multimedia.MultimediaClient.MultimediaError;

/** A video job's failure, with its kind. */
public class MultimediaException extends Exception {
    /**
     * The failure kind, kept apart from the message so callers can test it.
     */
    public final MultimediaError error;

    public MultimediaException(MultimediaError error, String message) {
        super(message);
        this.error = error;
    }
}
