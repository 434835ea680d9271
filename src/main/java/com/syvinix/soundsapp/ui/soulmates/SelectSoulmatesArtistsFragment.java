/*
 * Shows, in a three-column grid, the artists found in the user's played tracks and lets the user
 * toggle them. It then passes the chosen artists and all their track ids to
 * DiscoverSoulmatesActivity.showMatching. onCreateView loads the plays off the main thread, and
 * showArtists groups them by artist name. The adapter's list of pairs holds each artist with its
 * selected flag: onItemClick flips the flag and selected() reads the flags back. The show button
 * is visible only while at least one artist is selected.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.soulmates.adapter.SoulmatesArtistsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.SoulmatesMatch;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Second page of the soulmates flow: the artists of the tracks the user played; the tracks of the
 * chosen ones are sent to find the people who play them too.
 */
public class SelectSoulmatesArtistsFragment extends Fragment implements SoulmatesArtistsAdapter.OnArtistClickListener {
    private static final String TAG = Logger.tag(SelectSoulmatesArtistsFragment.class);

    RecyclerView recyclerView;
    TextView showSoulmatesBtn;
    TextView textView;
    private SoulmatesArtistsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_soulmates_artists, container, false);
        ButterKnife.inject(this, view);
        // The cast throws ClassCastException if another activity hosts this fragment.
        // showSoulmates casts the same way.
        DiscoverSoulmatesActivity activity = (DiscoverSoulmatesActivity) getActivity();
        adapter = new SoulmatesArtistsAdapter(activity);
        adapter.setClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Hidden until the first selection. After that, onItemClick decides its visibility.
        showSoulmatesBtn.setVisibility(View.GONE);
        showSoulmatesBtn.setOnClickListener(v -> showSoulmates());
        // Loads plays with argument 0. A failure is only logged, so the grid stays empty and the
        // button never appears.
        SoundsApp.getInstance().getAppComponent().soundsClient().getProfilePlays2(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showArtists, e -> Logger.error(TAG, "Error loading played artists: " + e.getMessage()));
        return view;
    }

    /**
     * Groups plays by artist name in first-seen order. For example, plays A1, B1, A2 give artist A
     * with two track ids and artist B with one, with A listed first. The artwork of each artist's
     * first track is kept. Tracks with a null artist name are skipped, and every artist starts
     * unselected.
     */
    private void showArtists(List<SoundsTrack> plays) {
        Map<String, SoulmatesMatch.Artist> artists = new LinkedHashMap<>();
        for (SoundsTrack track : plays) {
            String name = track.getArtistName();
            if (name == null) continue;
            SoulmatesMatch.Artist artist = artists.get(name);
            if (artist == null) {
                artist = new SoulmatesMatch.Artist(name, track.artworkURL);
                artists.put(name, artist);
            }
            // Each play adds its globalId(null) to its artist's tracks; these ids are what
            // showSoulmates later sends.
            artist.tracks.add(track.globalId(null));
        }
        List<Pair<SoulmatesMatch.Artist, Boolean>> items = new ArrayList<>();
        for (SoulmatesMatch.Artist artist : artists.values()) items.add(Pair.create(artist, false));
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(int position) {
        List<Pair<SoulmatesMatch.Artist, Boolean>> items = adapter.getItems();
        Pair<SoulmatesMatch.Artist, Boolean> item = items.get(position);
        // Pair is immutable, so a new pair with the flipped flag replaces the old one in the
        // adapter's own list. The whole grid then redraws.
        items.set(position, Pair.create(item.first, !item.second));
        adapter.notifyDataSetChanged();
        // selected() rescans every item, so the button is visible exactly when at least one flag
        // is true.
        showSoulmatesBtn.setVisibility(selected().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private List<SoulmatesMatch.Artist> selected() {
        List<SoulmatesMatch.Artist> artists = new ArrayList<>();
        for (Pair<SoulmatesMatch.Artist, Boolean> item : adapter.getItems()) if (item.second) artists.add(item.first);
        return artists;
    }

    /**
     * The selected artists' track lists are joined in grid order and passed along with the artists
     * themselves.
     */
    private void showSoulmates() {
        List<SoulmatesMatch.Artist> artists = selected();
        List<String> tracks = new ArrayList<>();
        for (SoulmatesMatch.Artist artist : artists) tracks.addAll(artist.tracks);
        ((DiscoverSoulmatesActivity) getActivity()).showMatching(artists, tracks);
    }
}
