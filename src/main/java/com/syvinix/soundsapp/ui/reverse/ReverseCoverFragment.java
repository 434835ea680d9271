/*
 * Runs the reverse cover search for one image and shows either the found tracks as a tab or an
 * error panel. The int state drives the screen. State 0 shows the content and starts an Rx chain
 * that goes from the image uri to cover matches, then to a TrackSetId, then to loaded tracks.
 * State 1 means nothing matched, and the button retakes the image. State 2 means the chain failed,
 * and the button retries. The state survives recreation, onStart replays it, and onStop ends the
 * subscription.
 */
package com.syvinix.soundsapp.ui.reverse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.ComponentProvider;
import unnamed.CoverMatch;
import unnamed.CoverResolver;
import unnamed.CoverSearch;
import unnamed.FragmentComponent;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ObservableSource;
import unnamed.ResultDispatcher;
import unnamed.ReverseCoverNavigator;
import unnamed.StringUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.TabData;
import unnamed.TrackSetLoader;
import unnamed.TrackSetResult;

public class ReverseCoverFragment extends Fragment {

    private static final String logTag = Logger.tag(ReverseCoverFragment.class);

    public ImageLoader helper;

    public CoverSearch coverStore;
    public TrackSetLoader trackSetLoader;
    public CoverResolver coverResolver;
    public ResultDispatcher coverPresenter;
    public Analytics analytics;
    public ReverseCoverNavigator tabNavigator;

    /**
     * Starts as the fragment argument. A retaken image replaces it in both this field and the
     * argument.
     */
    private Uri coverUri;
    @InjectView(R.id.content_container) ViewGroup container;
    @InjectView(R.id.content_error_container) ViewGroup errorContainer;
    @InjectView(R.id.retry_button) Button errorButton;

    private Subscription subscription;
    /**
     * 0 is searching, 1 is nothing found, 2 is a failed search. It is saved under state:state.
     */
    private int state = 0;

    /** Returns a new instance of this fragment for the given cover. */
    public static ReverseCoverFragment newInstance(Uri coverUri) {
        final Bundle args = new Bundle(1);
        args.putParcelable("arg.cover", coverUri);
        final ReverseCoverFragment fragment = new ReverseCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ComponentProvider) getActivity()).getComponent()).inject(this);
        coverUri = getArguments().getParcelable("arg.cover");
        state = savedInstanceState != null ? savedInstanceState.getInt("state:state", state) : state;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903144, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills container, errorContainer and errorButton, which showState needs before its first
        // call from onStart.
        ButterKnife.inject(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaying state 0 restarts the search each time the fragment starts, since onStop
        // dropped the previous subscription.
        showState(state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to coverPresenter with useCoverFile as the callback for a new cover
        // file. requestCode and resultCode are not checked here.
        coverPresenter.onActivityResult(requestCode, resultCode, this::useCoverFile);
    }

    private void useCoverFile(File coverImagePath) {
        coverUri = Uri.fromFile(coverImagePath);
        // Writing the argument as well means a recreated fragment reads the new file in onCreate,
        // not the first cover.
        getArguments().putParcelable("arg.cover", coverUri);
        showState(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("state:state", state);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Unsubscribing keeps a pending search from calling showResult or showError while the
        // fragment is stopped.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onStop();
    }

    @OnClick(R.id.retry_button)
    void onRetry() {
        // State 1 (no match) asks for a new picture. Any other state reruns the search on the same
        // uri.
        if (state == 1) {
            // Retake image
            coverPresenter.retakeImage(this);
        } else {
            // Retry reverse
            showState(0);
        }
    }

    private void showState(final int targetState) {
        state = targetState;
        final boolean showError = targetState != 0;

        // Exactly one of the two panels is visible.
        container.setVisibility(showError ? View.GONE : View.VISIBLE);
        errorContainer.setVisibility(showError ? View.VISIBLE : View.GONE);

        if (showError) {
            // State 1 gets a different label from state 2, matching the two actions in onRetry.
            errorButton.setText(targetState == 1 ?
                                2131296572 :
                                2131296569);
        } else {
            // Each step feeds the next. observeOn moves only the result and error delivery onto
            // the main thread, where showResult and showError touch views. A failure at any step
            // skips to showError.
            Logger.info(logTag, "Resolve cover");
            // Cover file -> matches -> track set id -> tracks
            subscription = coverResolver.resolve(coverUri)
                    .flatMap(this::resolveCover)
                    .map(ReverseCoverFragment::trackSetIdFromTracks)
                    .flatMap(this::requestTracks)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showResult, this::showError);
        }
    }

	private ObservableSource<List<CoverMatch>> resolveCover(TabData args) {
		// TabData's first and second are cast to the image File and a String for the search. A
		// different pair type throws ClassCastException, which ends in showError.
		return coverStore.search((File) args.first, (String) args.second);
	}

	/**
	 * A list with no usable match gives a null id, which requestTracks turns into a null result.
	 */
	private static TrackSetId trackSetIdFromTracks(final List tracks) {
		final CoverMatch bestSource = pickBestSource(tracks);
		Logger.info(logTag, "Take " + bestSource + " with " + tracks);
		return toTrackSetId(bestSource);
	}

	private ObservableSource<TrackSetResult> requestTracks(TrackSetId trackSetId) {
        if (trackSetId == null) {
            // Emitting a null instead of nothing still reaches showResult, so the no-match case
            // lands in state 1.
            return ObservableSource.just(null);
        } else {
            Logger.info(logTag, "Request " + trackSetId);
            return trackSetLoader.load(trackSetId, false);
        }
	}

	private void showResult(final TrackSetResult tracks) {
        if (tracks == null) {
            // No match found, display retake image state
            Logger.info(logTag, "Nothing found");
            showState(1);
        } else {
            analytics.onRegisterEvent(AnalyticsEvents.coverReversed());
            final TrackSetId trackSetId = tracks.getId();
            Logger.info(logTag, "Display tracks for " + trackSetId);

            // Only artist sets take their title from the most common artist among the loaded
            // tracks. Key-based sets, and artist sets whose tracks name no artist, use the default
            // string.
            final String artist = TrackSetId.TrackSetType.ARTIST.equals(trackSetId.getType())
                    ? dominantArtist(tracks.getTracks()) : null;
            final String artistTitle = StringUtils.isEmpty(artist) ?
                    getString(2131296571) : artist;
            tabNavigator.showTab(Tab.create(0, artistTitle, trackSetId, null));
        }
    }

	private void showError(Throwable throwable) {
        Logger.error(logTag, "Error while reversing cover: " + throwable, throwable);
        // Any failure in the chain ends here in state 2, whose button reruns the search.
        showState(2);
    }

    @Nullable
    public static CoverMatch pickBestSource(final List<CoverMatch> data) {
        // An empty list gives null, and a single match is returned as it is, even without an
        // artist.
        if (data.isEmpty()) {
            return null;
        } else if (data.size() == 1) {
            return data.get(0);
        }

        // Prefers the first Spotify artist, then the first SoundCloud artist,
        // then the first match without an artist
		CoverMatch fallbackData = null;
        String firstSoundcloudArtist = null;
        String firstSpotifyArtist = null;
		// Keeps the first Spotify artist, the first SoundCloud artist and the first match without
		// an artist. It stops early once it holds that fallback and at least one artist.
		for (final CoverMatch item : data) {
			if ((firstSpotifyArtist != null || firstSoundcloudArtist != null) && fallbackData != null) {
                break;
            }
			if (item.artist == null) {
                fallbackData = fallbackData != null ? fallbackData : item;
                continue;
            }

			switch (item.source) {
                case SPOTIFY:
					firstSpotifyArtist = firstSpotifyArtist != null ? firstSpotifyArtist : item.artist;
					continue;
                case SOUNDCLOUD:
					firstSoundcloudArtist = firstSoundcloudArtist != null ? firstSoundcloudArtist : item.artist;
					continue;
                default:
                    continue;
			}
		}
        // [SPOTIFY "A", SOUNDCLOUD "B"] gives a new SPOTIFY match for "A". [no-artist M,
        // SOUNDCLOUD "B"] gives a new SOUNDCLOUD match for "B". If only other sources have
        // artists, the result is the first no-artist match, or null if there is none.
        return firstSpotifyArtist != null ?
                new CoverMatch(Source.SPOTIFY, firstSpotifyArtist, null) :
                firstSoundcloudArtist != null ?
                new CoverMatch(Source.SOUNDCLOUD, firstSoundcloudArtist, null) :
                fallbackData;
    }

    @Nullable
    public static TrackSetId toTrackSetId(@Nullable final CoverMatch data) {
        if (data == null) {
            return null;
        }

        final Source service;
        // SoundCloud artists are looked up through the SOUNDS service, and other sources keep
        // their own.
        if (data.source.equals(Source.SOUNDCLOUD)) {
            service = Source.SOUNDS;
        } else {
            service = data.source;
        }
        final TrackSetId trackSetId;
        // Without an external id this builds an artist set, which showResult titles by dominant
        // artist. With one it builds a SOUNDS key made of the match's lowered source name, a colon
        // and the id, such as "<name>:123".
        if (data.externalId == null) {
            trackSetId = TrackSetId.forArtist(service, data.artist);
        } else {
            trackSetId = TrackSetId.forKey(Source.SOUNDS, data.source.getLoweredName() + ":" + data.externalId);
        }
        return trackSetId;
    }

    @Nullable
    public static String dominantArtist(final List<? extends Track> tracks) {
        if (tracks.isEmpty()) {
            return null;
        }
        // Tracks without an artist name are skipped, so a list made only of such tracks also gives
        // null.
        final ArrayMap<String, Integer> artistMap = new ArrayMap<>();
        for (final Track track : tracks) {
            countArtist(artistMap, track.getArtist());
        }
        return mostFrequentArtist(artistMap);
    }

	public static void countArtist(final Map<String, Integer> items,
                                   @Nullable final String item) {
        if (!StringUtils.isEmpty(item)) {
            // For artists a, b, a the map ends as a=2, b=1.
            final int count = items.containsKey(item) ? items.get(item) + 1 : 1;
            items.put(item, count);
        }
    }

	@Nullable
    public static String mostFrequentArtist(final Map<String, Integer> items) {
        // Starting below zero lets the first entry win its comparison. The strict less-than keeps
        // the earlier entry, in map iteration order, on a tie. An empty map gives null.
        int maxCount = -1;
        String maxArtist = null;
        for (final Map.Entry<String, Integer> entry : items.entrySet()) {
            if (maxCount < entry.getValue()) {
                maxCount = entry.getValue();
                maxArtist = entry.getKey();
            }
        }
        return maxArtist;
    }
}
