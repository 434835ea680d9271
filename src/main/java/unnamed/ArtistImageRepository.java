package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.LruCache;

import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.data.songkick.SongKickAPI;
import com.syvinix.soundsapp.data.songkick.SongKickModel;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.Observable;

/**
 * Looks up artist images through SongKick and keeps up to 50 results in memory, keyed by artist
 * name.
 */
@Singleton
public class ArtistImageRepository {

    private final SongKickAPI songKickApi;
    private final LruCache<String, Tuple<String, Uri>> searchCache;

    @Inject
    public ArtistImageRepository(SongKickAPI songKickApi) {
        searchCache = new LruCache<String, Tuple<String, Uri>>(50);
        this.songKickApi = songKickApi;
    }

    public Observable<Tuple<String, Uri>> searchArtistImage(String artistName) {
        // A hit skips the network entirely.
        Tuple<String, Uri> cache = searchCache.get(artistName);
        if (cache != null) {
            return Observable.just(cache);
        }
        return songKickApi.searchArtists(artistName)
                .map(results -> {
                        // With no artist list the stream emits null instead of failing.
                        if (results.resultsPage.results.artists == null) {
                            return null;
                        }
                        for (SongKickModel.SongKickArtist artist : results.resultsPage.results.artists) {
                            // Artists without a uri are passed over; the first one with a uri wins
                            // and is cached.
                            if (StringUtils.isEmpty(artist.uri)) {
                                continue;
                            }
                            Tuple<String, Uri> tuple = Tuple.of(artist.displayName, Uri.parse(artist.uri));
                            searchCache.put(artistName, tuple);
                            return tuple;
                        }
                        return null;
                })
                .onErrorResumeNext(throwable -> Observable.error(wrapNetworkError(throwable)));
    }

    @NonNull
    private Throwable wrapNetworkError(Throwable throwable) {
        // Only network-kind Retrofit errors become NETWORK app errors; others pass through
        // unchanged.
        if (throwable instanceof RetrofitError && RetrofitError.Kind.NETWORK == ((RetrofitError) throwable).getKind()) {
            return new ErrorManager.AppException(ErrorManager.Error.NETWORK, throwable);
        }
        return throwable;
    }
}
