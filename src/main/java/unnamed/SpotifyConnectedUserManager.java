/*
 * Follows Spotify login state from the auth manager's token stream: on a login it fetches the
 * user's profile, then their playlists, and publishes the user together with (name, TrackSetId)
 * pairs on userSubject; on a logout it clears its state and publishes null. this.token marks the
 * current session, and each asynchronous step compares the token it started with against it before
 * touching shared state, so results from an older session are dropped.
 */
package unnamed;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyUser;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

@Singleton
public class SpotifyConnectedUserManager {

    private static final String TAG = Log.tagFor(SpotifyConnectedUserManager.class);

    private final SpotifyTrackSetProvider spotifyTrackSetProvider;
    /**
     * As a BehaviorSubject it replays the most recent value, if any, user with playlists or null,
     * to each new subscriber.
     */
    private final BehaviorSubject<Tuple<SpotifyUser, List<Tuple<String, TrackSetId>>>> userSubject;

    private SpotifyToken token;
    private SpotifyUser user;
    private List<Tuple<String, TrackSetId>> playlists;

    @Inject
    public SpotifyConnectedUserManager(SpotifyAuthManager spotifyAuthManager,
                                       SpotifyTrackSetProvider spotifyTrackSetProvider) {
        this.spotifyTrackSetProvider = spotifyTrackSetProvider;
        this.userSubject = BehaviorSubject.create();

        spotifyAuthManager.getTokenSubject()
                .subscribe(this::onToken);
    }

    /**
     * Only two transitions act: null while a token is held (logout) and a token while none is held
     * (login). Any other arrival, such as a second token while logged in, is ignored, so it
     * neither refetches nor replaces this.token.
     */
    private void onToken(final SpotifyToken token) {
        if (token == null && this.token != null) {
            Log.i(TAG, "Logout received");

            this.token = null;
            this.user = null;
            this.playlists = null;

            this.userSubject.onNext(null);
        } else if (token != null && this.token == null) {
            Log.i(TAG, "Received login, fetch profile");

            this.token = token;

            // retry(3) resubscribes up to three times after an error, so the profile request runs
            // at most four times before the error handler is reached.
            this.spotifyTrackSetProvider.fetchCurrentUserProfile(this.token)
                    .retry(3)
                    .flatMap(user -> {
                        // Compares references: after a logout, or a logout and a new login,
                        // this.token no longer matches the captured token and the profile is
                        // discarded.
                        if (token == this.token) {
                            Log.i(TAG, "Received user, now fetch playlists");

                            this.user = user;

                            // Each playlist id is owner id, a colon and playlist id, e.g. owner
                            // "u1" and playlist "p9" give "u1:p9".
                            return this.spotifyTrackSetProvider.fetchUserPlaylists(this.user.id)
                                    .retry(3)
                                    .flatMap(userPlaylists -> Observable.from(userPlaylists)
                                            .map(playlist -> Tuple.of(
                                                    playlist.name,
                                                    TrackSetId.newPlaylist(Source.SPOTIFY, playlist.owner.id + ":" + playlist.id))
                                            )
                                            .toList());
                        }

                        return Observable.just(null);
                    })
                    .observeOn(AndroidSchedulers.mainThread()) // bind to main thread
                    .subscribe(playlists -> {
                        if (playlists != null && token == this.token) {
                            this.playlists = playlists;

                            this.userSubject.onNext(Tuple.of(this.user, this.playlists));
                        } else {
                            Log.warn(TAG, "Logout, stop data fetching");
                        }
                    }, error -> {
                        Log.e(TAG, "Failed to retrieve user playlists, " + error, error);
                        // Forget the failed token so that the next token starts a new fetch.
                        if (token == this.token) {
                            this.token = null;
                            this.user = null;
                        }
                    });
        }
    }

}
