package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.music.model.Track;

import java.io.File;

import rx.Observable;

/** Makes the file that a shared track sends: its music file, loaded through the multimedia client. */
public class ShareService {
    private final VideoManager multimediaClient;

    public ShareService(VideoManager multimediaClient) {
        this.multimediaClient = multimediaClient;
    }

    /** The track's music file; the share link goes with it in the share's text. */
    public Observable<File> createShareFile(Track track, Uri shareUri) {
        // Only the first emission is used, so each call gives at most one file.
        return multimediaClient.initVideo(ShareId.from(track)).first().map(song -> song.getSongFile());
    }
}
