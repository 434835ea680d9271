package unnamed;

import android.support.annotation.NonNull;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.Source;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores the ids of "banned" artists for every source.
 */
@Singleton
public class BannedArtistsStore {
    private static final String TAG = Log.makeTag(BannedArtistsStore.class);
    /**
     * One id set per source; setBannedArtists replaces both entries together, so readers see the
     * latest pair.
     */
    private final Map<Source, Set<String>> bannedArtistsBySource = new HashMap<>(2);

    @Inject
    public BannedArtistsStore() {
    }

    /**
     * Store the ids of artists by source.
     */
    public void setBannedArtists(@NonNull Set<String> spIds, @NonNull Set<String> scIds) {
        // Both sets must be non-null: size() is called on each before storing.
        Log.debug(TAG, String.format("Retrieve SP:%s SC:%s banned artists banned", spIds.size(), scIds.size()));
        bannedArtistsBySource.put(Source.SPOTIFY, spIds);
        bannedArtistsBySource.put(Source.SOUNDCLOUD, scIds);
    }

    /**
     * Access the banned artists for the given source.
     *
     * @return nonnull - empty if no artist for the given source
     */
    public Set<String> getBannedArtists(Source source) {
        // Get synchronously
        Set<String> ids = bannedArtistsBySource.containsKey(source)
                ? bannedArtistsBySource.get(source)
                : Collections.<String>emptySet();
        // Sources never set return an empty immutable set rather than null; the stored set itself
        // is returned, not a copy.
        return ids;
    }
}
