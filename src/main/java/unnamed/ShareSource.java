package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import rx.Observable;

/** Finds the track a share request names, from the app's backend. */
public class ShareSource {
    private final SoundsRepository musicSource;

    public ShareSource(SoundsRepository musicSource) {
        this.musicSource = musicSource;
    }

    public Observable<SoundsTrack> findTrack(ShareRequest request) {
        // The key is the source and id joined by a colon: source "sounds" and id "1007" give
        // "sounds:1007".
        return musicSource.retrieveTrack2(request.source() + ":" + request.trackId());
    }
}
