package unnamed;

import com.syvinix.soundsapp.data.multimedia.MultimediaClient.MultimediaError;

/**
 * A failed video or media request, carrying the error kind shown to the user.
 */
public class MultimediaException extends Exception {
    public final MultimediaError error;

    public MultimediaException(MultimediaError error) {
        super(String.valueOf(error));
        this.error = error;
    }
}
