/*
 * Loads track lists of several kinds from the Spotify Web API, drops tracks by banned artists,
 * adds artist images and converts the results into SoundsTrack objects. loadTracks first gets an
 * auth header from getAccessToken, dispatches on the set type, then flattens, filters and collects
 * the tracks. Next, fillArtistImages fills the shared artistImageCache through batched artist
 * requests, and the final map reads from that cache. A user token set by fetchCurrentUserProfile
 * takes precedence over the app token kept in tokenStore. convert applies the banned check to
 * tracks from elsewhere and fixes their duration.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.music.spotify.api.SpotifyAPI;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyArtist;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyFullArtist;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyHeaderTrack;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyImage;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyPlaylist;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyTrack;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyUser;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Scoped as a singleton, so the image cache and both tokens are shared by every injected user.
 */
@Singleton
public class SpotifyTrackSetProvider extends TrackSource implements SoundsTrackSetProvider.ShareConverter {
    private static final String TAG = Log.makeTag(SpotifyTrackSetProvider.class);

    /**
     * Used for an ArtistImage cache in order to reduce amount of requests.
     */
    private final LruCache<String, String> artistImageCache = new LruCache<>(300);
    /**
     * Holds the client credentials from prefs and the app token obtained with them; it is read and
     * updated only inside getAccessToken.
     */
    private final SpotifyTokenCache tokenStore;
    private final SpotifyAPI spotifyApi;
    /**
     * Requests a new token from the client id and secret when tokenStore yields no header.
     */
    private final SpotifyTokenRequester accountsApi;
    private final BannedArtistsStore bannedArtists;
    /**
     * Set by fetchCurrentUserProfile; while present and valid it is used before the app token.
     */
    @Nullable
    private SpotifyToken token;

    @Inject
    public SpotifyTrackSetProvider(SoundsPrefs prefs,
                                   SpotifyAPI spotifyApi,
                                   SpotifyTokenRequester accountsApi,
                                   BannedArtistsStore bannedArtists) {
        // Passes Spotify as the sole source to TrackSource; the banned-artist lookups below
        // iterate getSources().
        super(Collections.singletonList(Source.SPOTIFY));
        // Credentials are read once here, because tokenStore is final; later changes in prefs do
        // not reach this instance.
        Tuple<String, String> credentials = prefs.getSpotifyCredentials();
        tokenStore = new SpotifyTokenCache(credentials.first, credentials.second);
        this.spotifyApi = spotifyApi;
        this.accountsApi = accountsApi;
        this.bannedArtists = bannedArtists;
    }

    /**
     * Pages are 50 tracks wide, so offset is a page index: offset 2 asks for items starting at
     * 100. Single-track and artist sets ignore offset. Surviving tracks are kept only if they have
     * a name and a preview URL.
     */
    @Override
    public Observable<List<SoundsTrack>> loadTracks(final TrackSetId trackSet, final int offset) {
        // Banned ids are copied when loadTracks is called, not when the Observable is subscribed,
        // so a later setBannedArtists does not affect this request.
        Set<String> bannedArtistIds = new HashSet<>();
        for (Source s : getSources()) {
            bannedArtistIds.addAll(bannedArtists.getBannedArtists(s));
        }
        // The header is resolved before dispatch so every request type uses the same one; a failed
        // token request errors the whole stream.
        Observable<String> safeAccessToken = getAccessToken();
        return safeAccessToken.flatMap(auth -> {
            switch (trackSet.getType()) {
                case PLAYLIST:
                    // Playlist ids take the form "owner:playlist"; "u1:p9" splits into ("u1",
                    // "p9").
                    Tuple<String, String> playlistData = parsePlaylistId(trackSet.getId());
                    // A null id, or one without a colon, makes the stream fail instead of
                    // returning an empty list.
                    if (playlistData == null) {
                        return Observable.error(new RuntimeException("Invalid SP playlistId " + trackSet.getId()));
                    }
                    // Playlist entries wrap each track in a header object, so extractTracks
                    // unwraps them.
                    return spotifyApi.playlistTracks(auth, playlistData.first, playlistData.second, 50 * offset)
                            .map(paging -> extractTracks(paging.items));
                case SEARCH:
                    // Search results already hold plain tracks under tracks.items.
                    return spotifyApi.searchTracks(auth, trackSet.getId(), offset * 50)
                            .map(search -> search.tracks.items);
                case FAVORITES:
                    return spotifyApi.savedTracks(auth, offset * 50)
                            .map(paging -> extractTracks(paging.items));
                // The single track is wrapped in a list so that every branch emits a List.
                case SINGLE_TRACK:
                    return spotifyApi.singleTrack(auth, trackSet.getId())
                            .map(track -> Collections.singletonList(track));
                case ARTIST:
                    // Top tracks are requested for the device's default country code.
                    return spotifyApi.artistTopTracks(auth, trackSet.getId(), Locale.getDefault().getCountry())
                            .map(payload -> payload.tracks);
            }
            // Set types not covered above end in an error rather than an empty result.
            return Observable.error(new UnsupportedOperationException("Unsupported SP " + trackSet.getType()));
        })
                // flat map Track by Track
                .flatMap(list -> Observable.from(list))
                // Filter only what to accept
                .filter(spTrack -> {
                    // Null entries, such as headers without a track, are dropped here so later
                    // steps can dereference each track.
                    if (spTrack == null) {
                        return false;
                    }
                    // A track with no artist list cannot match a banned id, so it is kept.
                    if (spTrack.artists == null) {
                        return true;
                    }
                    // Any single banned artist among the credits removes the track.
                    for (SpotifyArtist artist : spTrack.artists) {
                        if (bannedArtistIds.contains(artist.getId())) {
                            return false;
                        }
                    }
                    return true;
                })
                // Collect them into a list
                .toList()
                // Fill artist images, notice how this operator receives a whole list
                .flatMap(tracks -> fillArtistImages(tracks))
                .map(tracks -> {
                    List<SoundsTrack> list = new ArrayList<>(tracks.size());
                    for (SpotifyTrack sp : tracks) {
                        // Skip invalid tracks:
                        if (StringUtils.isEmpty(sp.name) || StringUtils.isEmpty(sp.previewUrl)) {
                            // These tracks are skipped only after image fetching, so their artists
                            // may already have been looked up.
                            continue;
                        }

                        // The image URL comes only from the cache; an artist whose lookup failed,
                        // who had no images or who was evicted gets null.
                        String artistId = firstArtistId(sp.artists);
                        String artistImageUrl = artistId == null ? null : artistImageCache.get(artistId);
                        list.add(toSoundsTrack(sp, artistImageUrl));
                    }
                    return list;
                });
    }

    // filter
    @Override
    public SoundsTrack convert(SoundsTrack track) {
        // Checks only the track's main artist id, against the store's current contents, and
        // returns null for a banned one.
        for (Source s : getSources()) {
            if (track.getArtist() != null && bannedArtists.getBannedArtists(s).contains(track.getArtist().id)) {
                return null;
            }
        }
        // override duration with 30s
        track.setDuration(30000);
        // The same instance is returned, mutated in place with a fixed 30000 ms duration.
        return track;
    }

    /**
     * Fetch current user profile information
     */
    public Observable<SpotifyUser> fetchCurrentUserProfile(SpotifyToken token) {
        // The token is stored before it is validated, so a null or invalid token also replaces any
        // earlier user token, and getAccessToken then falls back to the app token.
        this.token = token;
        if (this.token == null || !this.token.isValid()) {
            return Observable.error(
                    new ErrorManager.ManagedException(ErrorManager.Error.UNKNOWN,
                            "Invalid token during current user profile request: " + this.token));
        }
        // With a valid user token, getAccessToken returns its Bearer header, so the profile
        // fetched is that user's.
        return getAccessToken()
                // request user profile
                .flatMap(auth -> spotifyApi.currentUserProfile(auth));
    }

    /**
     * Uses whichever header getAccessToken picks and returns only the items of the single paging
     * response.
     */
    public Observable<List<SpotifyPlaylist>> fetchUserPlaylists(String userId) {
        return getAccessToken()
                // request user playlist
                .flatMap(auth -> spotifyApi.userPlaylists(auth, userId))
                // pick items
                .map(paging -> paging.items);
    }

    /**
     * Returns the first artist with a non-empty id, or null for a null list or when every id is
     * empty; ids ["", "a7"] give "a7".
     */
    @Nullable
    public static String firstArtistId(@Nullable List<SpotifyArtist> list) {
        if (list != null) {
            for (SpotifyArtist a : list) {
                if (!StringUtils.isEmpty(a.getId())) {
                    return a.getId();
                }
            }
        }
        return null;
    }

    /**
     * Unwraps headers one to one; a header without a track yields a null element that the
     * loadTracks filter removes.
     */
    private List<SpotifyTrack> extractTracks(List<SpotifyHeaderTrack> list) {
        List<SpotifyTrack> tracks = new ArrayList<>(list.size());
        for (SpotifyHeaderTrack hTrack : list) {
            tracks.add(hTrack.track);
        }
        return tracks;
    }

    /**
     * Fetches images only for artists missing from artistImageCache and stores one URL per artist.
     * The given tracks are emitted unchanged once every batch finishes, so callers read the URLs
     * from the cache.
     */
    private Observable<List<SpotifyTrack>> fillArtistImages(final List<SpotifyTrack> tracks) {
        return Observable.from(tracks)
                // Filter only tracks that we have not cached image
                .filter(track -> {
                    // Tracks whose first usable artist is already cached, or who have none, need
                    // no request.
                    String id = firstArtistId(track.artists);
                    return id != null && artistImageCache.get(id) == null;
                })
                // map track -> artist Id
                .map(track -> track.artists.get(0).getId())
                // distinct id
                .distinct()
                // batches of 50
                .buffer(50)
                // request
                .flatMap(list -> getAccessToken()
                        // request
                        .flatMap(auth -> spotifyApi.artists(auth, StringUtils.join(",", list)))
                        // pick only the list
                        .map(payload -> payload == null ? Collections.<SpotifyFullArtist>emptyList() : payload.getArtists())
                        // turn errors into empty lists
                        .onErrorResumeNext(throwable -> {
                            // A failed batch is logged and treated as empty, so its artists stay
                            // uncached and the tracks still come through without images.
                            Log.warn(TAG, "Error while requesting artists: " + throwable);
                            return Observable.just(Collections.<SpotifyFullArtist>emptyList());
                        }))
                // flat map artist by artist
                .flatMap(list -> Observable.from(list))
                // collect them as a list
                .toList()
                // fill cache and pick final tracks
                .flatMap(list -> {
                    // Runs once over all fetched artists, since toList waits for every batch to
                    // complete.
                    for (SpotifyFullArtist artist : list) {
                        // An artist with no images gets no cache entry and is requested again on
                        // later loads. With 3 images the entry at index 1 is stored; with 2, index
                        // 0.
                        int imageCount = artist.getImages().size();
                        String url = null;
                        // Pick the second-to-last image, or the only one
                        if (imageCount == 0) {
                            continue;
                        } else if (imageCount == 1) {
                            // only image
                            url = artist.getImages().get(0).url;
                        } else if (imageCount > 1) {
                            // second-to-last image
                            url = artist.getImages().get(imageCount - 2).url;
                        }
                        // The LruCache keeps 300 entries, so older artists are evicted and fetched
                        // again when needed.
                        artistImageCache.put(artist.getId(), url);
                    }
                    // return full tracks
                    return Observable.just(tracks);
                });
    }

    /**
     * Header order: a valid user token from fetchCurrentUserProfile, then the app header cached in
     * tokenStore, then a new token request.
     */
    private Observable<String> getAccessToken() {
        String cachedHeader;
        if (this.token != null && token.isValid()) {
            Log.debug(TAG, "Used available user token");
            return Observable.just("Bearer " + token.accessToken);
        }
        if ((cachedHeader = tokenStore.getAuthHeader()) != null) {
            Log.debug(TAG, "Already valid token");
            return Observable.just(cachedHeader);
        }
        return accountsApi.requestToken(tokenStore.clientId, tokenStore.clientSecret)
                .map(token -> {
                    Log.debug(TAG, "SP token received");
                    // The new token is stored first, so the returned header and later calls both
                    // come from tokenStore.
                    tokenStore.updateToken(token);
                    return tokenStore.getAuthHeader();
                });
    }

    /**
     * Splits at the first colon into (before, after); ":x" gives ("", "x"), and a null id or one
     * without a colon gives null.
     */
    @Nullable
    private static Tuple<String, String> parsePlaylistId(String given) {
        int pos = given == null ? -1 : given.indexOf(":");
        if (pos == -1) {
            return null;
        } else {
            return Tuple.of(given.substring(0, pos), given.substring(pos + 1));
        }
    }

    /**
     * Builds a SoundsTrack with a fixed 30000 ms duration, the large album image, the preview URL,
     * the cached artist image and a player link formed from the track id. The remaining counters
     * are zero, the flags false and the other fields null.
     */
    @NonNull
    private SoundsTrack toSoundsTrack(SpotifyTrack sp, String artistImageUrl) {
        // Only the first entry, the large pick, is used; the thumbnail pick is not used here.
        String[] images = pickImageUrls(sp);
        // Takes the first artist's id even when it is empty, unlike firstArtistId.
        String artistId = sp.artists == null || sp.artists.isEmpty() ? null : sp.artists.get(0).getId();
        String artistName = joinArtistNames(sp);

        return new SoundsTrack(
                sp.id,
                sp.name,
                artistId, artistName,
                sp.album.id, sp.album.name,
                30000,
                UriUtils.parseUri(images[0]),
                UriUtils.parseUri(sp.previewUrl),
                null,
                Source.SPOTIFY,
                UriUtils.parseUri(artistImageUrl),
                Uri.parse("https://play.spotify.com/track/" + sp.id),
                0L, 0L, 0L, 0L, 0L, 0L,
                null,
                false, false,
                0
        );
    }

    /**
     * Joins names with " & ", so [A, B, C] gives "A & B & C"; a null or empty list gives "".
     */
    protected static String joinArtistNames(SpotifyTrack sp) {
        int count = sp.artists == null ? 0 : sp.artists.size();
        if (count == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(count * 2 - 1);
            Iterator<SpotifyArtist> iter = sp.artists.iterator();
            sb.append(iter.next().getName());
            while (iter.hasNext()) {
                sb.append(" & ");
                sb.append(iter.next().getName());
            }
            return sb.toString();
        }
    }

    /**
     * Returns {large, thumbnail} album image URLs chosen by pixel area in one pass, and {null,
     * null} when there are no images. For areas 640x640, 300x300, 64x64 in that order, the 300x300
     * replaces both picks, because it is smaller but above 150x150 and the current thumbnail
     * exceeds 450x450. The 64x64 replaces neither, giving both as the 300x300 URL. The result
     * depends on list order.
     */
    protected static String[] pickImageUrls(SpotifyTrack sp) {
        Iterator<SpotifyImage> iter = sp.album.images.iterator();
        if (!iter.hasNext()) {
            Log.warn(TAG, "No largest image for " + sp + ", returning empty images");
            return new String[]{null, null};
        }
        SpotifyImage image = iter.next();

        // Surface
        int largestSize = image.height * image.width;
        // Both picks start at the first image; area is height times width.
        int thumbnailSize = largestSize;
        // Urls
        String largest = image.url;
        String smallest = image.url;

        int tmp;
        while (iter.hasNext()) {
            image = iter.next();
            tmp = image.height * image.width;
            // The large pick moves to a smaller image still above 150x150, to any bigger image, or
            // to any image while the current pick is below 150x150.
            if (tmp < largestSize && tmp > 150 * 150 || tmp > largestSize || largestSize < 150 * 150) {
                largest = image.url;
                largestSize = tmp;
            }
            // The thumbnail pick moves up to a bigger image still under 450x450, or down to any
            // smaller image while the current pick exceeds 450x450.
            if (tmp > thumbnailSize && tmp < 450 * 450 || tmp < thumbnailSize && thumbnailSize > 450 * 450) {
                smallest = image.url;
                thumbnailSize = tmp;
            }
        }
        return new String[]{largest, smallest};
    }
}
