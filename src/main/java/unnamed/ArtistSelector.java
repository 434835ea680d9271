/*
 * Loads artists for the device's SIM country as soon as it is constructed and shows them, all
 * unselected, in a SoulmatesArtistsAdapter. toggleArtist flips an item's flag in the adapter and
 * keeps selectedArtists in step. getSelectedArtistIds reads the ids from that list. Until the
 * response arrives the adapter holds an empty list, and a failed load is only logged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.Pair;

import com.syvinix.soundsapp.data.artist.SoundsArtist;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.ui.soulmates.adapter.SoulmatesArtistsAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/** The onboarding's artist picker: the country's top artists in an adapter, each tap toggling one. */
public class ArtistSelector {
    private static final String TAG = Logger.tag(ArtistSelector.class);

    public final SoulmatesArtistsAdapter adapter;
    public final List<SoulmatesMatch.Artist> selectedArtists = new ArrayList<>();

    public ArtistSelector(Context context, SoundsMediasClient mediasClient) {
        adapter = new SoulmatesArtistsAdapter(context);
        // The adapter gets an empty list before the request starts, so it has items to read while
        // the load is pending.
        adapter.setItems(new ArrayList<>());
        mediasClient.getArtistsFor(SystemUtils.getSimCountryCode(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showArtists, e -> Logger.error(TAG, "Error loading artists: " + e.getMessage(), e));
    }

    private void showArtists(List<SoundsArtist> artists) {
        List<Pair<SoulmatesMatch.Artist, Boolean>> items = new ArrayList<>();
        for (SoundsArtist artist : artists) {
            SoulmatesMatch.Artist item = new SoulmatesMatch.Artist(artist.getName(), artist.getImageUri());
            // metaId is copied into id, which getSelectedArtistIds returns later.
            item.id = artist.metaId;
            items.add(Pair.create(item, false));
        }
        adapter.setItems(items);
    }

    public void toggleArtist(int position) {
        List<Pair<SoulmatesMatch.Artist, Boolean>> items = adapter.getItems();
        Pair<SoulmatesMatch.Artist, Boolean> item = items.get(position);
        items.set(position, Pair.create(item.first, !item.second));
        // item still holds the state before the flip. A previously selected artist is removed and
        // an unselected one is appended, so selectedArtists lists the current selections in tap
        // order.
        if (item.second) selectedArtists.remove(item.first);
        else selectedArtists.add(item.first);
        adapter.notifyDataSetChanged();
    }

    public List<String> getSelectedArtistIds() {
        List<String> ids = new ArrayList<>();
        for (SoulmatesMatch.Artist artist : selectedArtists) ids.add(artist.id);
        return ids;
    }
}
