package com.syvinix.soundsapp.ui.player.full.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSet;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsTracker2;
import unnamed.DownloadManager;
import unnamed.FriendsNavigator;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.Listeners;
import unnamed.PlayerState;
import unnamed.ResourceLoader;
import unnamed.SessionManager;

/**
 * Pages tracks as large cards, one per item, and posts the page that becomes primary as a
 * PositionEvent on the injected tracker.
 */
public class MusicCardAdapter extends ItemAdapter<MusicCardViewHolder> {
    private final AnalyticsTracker eventBus;
    private final Context context;
    private final ImageLoader trackOptions;
    private final AnalyticsTracker2 navigator;
    private final SessionManager favoritesManager;
    private final DownloadManager downloadManager;
    private final FriendsNavigator updateHelper;
    private final Analytics analytics;
    private final PlayerState playerState;
    private final ResourceLoader resourceLoader;
    private LayoutInflater inflater;
    private TrackSet tracks;
    private MusicCardAdapter.TrackListener listener;
    private boolean selectable;

    public MusicCardAdapter(Context context, AnalyticsTracker eventBus, ImageLoader trackOptions, AnalyticsTracker2 navigator, SessionManager favoritesManager, DownloadManager downloadManager, FriendsNavigator updateHelper, Analytics analytics, PlayerState playerState, ResourceLoader resourceLoader) {
        this.eventBus = eventBus;
        this.context = context;
        this.trackOptions = trackOptions;
        this.navigator = navigator;
        this.favoritesManager = favoritesManager;
        this.downloadManager = downloadManager;
        this.updateHelper = updateHelper;
        this.analytics = analytics;
        this.playerState = playerState;
        // The inflater is made once from the constructor context and reused for every card.
        this.inflater = LayoutInflater.from(context);
        this.resourceLoader = resourceLoader;
    }

    /**
     * Must be called before cards are created, since each holder takes the listener and later
     * calls keep old holders on the previous one.
     */
    public void setListener(MusicCardAdapter.TrackListener listener, boolean selectable) {
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public MusicCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false so the holder, not this call, owns adding the card to
        // the container.
        View itemView = this.inflater.inflate(com.syvinix.soundsapp.R.layout.track_large_card, parent, false);
        return new MusicCardViewHolder((ViewGroup)itemView, this.eventBus, this.context, this.trackOptions, this.updateHelper, this.navigator, this.listener, this.favoritesManager, this.downloadManager, this.analytics, this.playerState, resourceLoader);
    }

    @Override
    public void onBindViewHolder(MusicCardViewHolder holder, int position) {
        // Skips binding when no set is present or the position is past the end, leaving the card
        // with whatever it showed before.
        if (this.tracks != null && this.tracks.getTracks().size() > position) {
            // With three tracks, position 0 is first only and position 2 is last only; a single
            // track is both first and last.
            holder.bind((Track)this.tracks.getTracks().get(position), position, new PositionState(position == 0, position == this.getCount() - 1), this.selectable);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every card uses the same layout, so a single view type is returned.
        return 0;
    }

    @Override
    public int getCount() {
        // A null set counts as zero cards rather than failing.
        return this.tracks == null?0:this.tracks.getTracks().size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Posted on every primary-item call, so the same position can be posted several times in a
        // row.
        this.eventBus.post(new MusicCardAdapter.PositionEvent(position));
    }

    public boolean setTracks(TrackSet newTracks) {
        // Keeps a copy of the set, so later changes to the caller's set do not show until
        // setTracks is called again.
        this.tracks = newTracks == null?null: new TrackSet(newTracks);
        this.notifyDataSetChanged();
        // Always returns true, whether or not the tracks changed.
        return true;
    }

    public interface TrackListener extends Listeners.Callback {
        void onTrackSelected(@NonNull Track track);

        void onTrackLongPress(@NonNull Track track);

        void onTrackRemoved(Track track);

        void onTrackIdSelected(String trackId);
    }

    public static enum UpdateMusicCardRequestEvent {
        UPDATE_MUSIC_CARD_REQUEST_EVENT;

        private UpdateMusicCardRequestEvent() {
        }
    }

    public static enum MusicCardUnregisterEvent {
        MUSIC_CARD_UNREGISTER_EVENT;

        private MusicCardUnregisterEvent() {
        }
    }

    public static class PositionEvent {
        public final int position;

        public PositionEvent(int position) {
            this.position = position;
        }
    }

    /**
     * Edge flags for one card; the no-argument form marks a card that is neither first nor last.
     */
    public static class PositionState {
        public final boolean isFirst;
        public final boolean isLast;

        public PositionState() {
            this.isFirst = false;
            this.isLast = false;
        }

        public PositionState(boolean isFirst, boolean isLast) {
            this.isFirst = isFirst;
            this.isLast = isLast;
        }
    }
}
