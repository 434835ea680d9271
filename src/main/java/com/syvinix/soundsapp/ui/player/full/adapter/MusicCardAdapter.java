/*
 * Shows the tracks of a TrackSet as pages of large cards, keeping its own copy of the set and
 * binding the track at each page with flags for first and last place and the selectable flag. Card
 * holders get the card listener, image loader, likes and moods managers and activity when they are
 * made, so a later listener change reaches only cards made afterwards. Page changes go out on the
 * event bus: every primary-item call posts a PositionEvent, while a CurrentCardEvent goes out only
 * when the page moves inside the same set.
 */
package com.syvinix.soundsapp.ui.player.full.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.player.MediaControllerButton;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.common.BaseActivity;

import java.util.List;

import unnamed.CoachMarkPrefs;
import unnamed.Emoji;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.ItemAdapter;
import unnamed.Listeners;
import unnamed.MoodChangeHub;
import unnamed.Navigator;
import unnamed.ProfileStore;
import unnamed.ShareApp;
import unnamed.SoundsLikeManager;
import unnamed.SoundsMoodsManager;
import unnamed.SpotifyPrefs;
import unnamed.StatusBus;

public class MusicCardAdapter extends ItemAdapter<MusicCardViewHolder> {
    private final EventBus eventBus;
    private final Context context;
    /**
     * Image loader passed to every card holder.
     */
    private final Picasso trackOptions;
    private final Navigator navigator;
    private final ProfileStore favoritesManager;
    private final SoundsLikeManager downloadManager;
    private final FeatureManager updateHelper;
    private final EventTracker analytics;
    private final CoachMarkPrefs playerState;
    private final SoundsMoodsManager resourceLoader;
    private final BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The adapter's own set; null means zero pages.
     */
    private TrackSet tracks;
    private MusicCardAdapter.TrackListener listener;
    private MusicCardAdapter.MusicCardListener cardListener;
    /**
     * Read on each bind, so a change reaches a card only when it is bound again.
     */
    private boolean selectable;
    // The set and page of the last primary-item call, so a new page of the same set is told apart
    // from a page the pager lands on after the set changed.
    private TrackSet primarySet;
    /**
     * -1 is below any page index, so no page counts as already recorded.
     */
    private int primaryPosition = -1;

    // The Spotify prefs, share and mood contexts come from the component but the cards do not use
    // them; the activity hosts the mood picker and the moods manager keeps the picked mood.
    public MusicCardAdapter(BaseActivity activity, Context context, EventBus eventBus, Picasso trackOptions, EventTracker analytics, Navigator navigator, ProfileStore favoritesManager, FeatureManager updateHelper, SoundsLikeManager downloadManager, CoachMarkPrefs playerState, SpotifyPrefs spotifyPrefs, StatusBus musicShareContext, SoundsMoodsManager resourceLoader, MoodChangeHub musicPlayerContext) {
        this.eventBus = eventBus;
        this.context = context;
        this.trackOptions = trackOptions;
        this.navigator = navigator;
        this.favoritesManager = favoritesManager;
        this.downloadManager = downloadManager;
        this.updateHelper = updateHelper;
        this.analytics = analytics;
        this.playerState = playerState;
        // Built once from the given context and reused for every card.
        this.inflater = LayoutInflater.from(context);
        this.resourceLoader = resourceLoader;
        this.activity = activity;
    }

    /**
     * Stores the track callbacks together with the flag that each later bind passes to its card.
     */
    public void setListener(MusicCardAdapter.TrackListener listener, boolean selectable) {
        this.listener = listener;
        this.selectable = selectable;
    }

    /** The full player's listener for the card controls; like the other form, set before cards are made. */
    public void setListener(MusicCardAdapter.MusicCardListener listener) {
        this.cardListener = listener;
    }

    @Override
    public MusicCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false leaves attaching the view to the caller; the root is cast to
        // ViewGroup for the holder, so the layout's root must be a ViewGroup.
        View itemView = this.inflater.inflate(com.syvinix.soundsapp.R.layout.track_large_card, parent, false);
        return new MusicCardViewHolder((ViewGroup)itemView, this.eventBus, this.trackOptions, this.cardListener, this.downloadManager, this.resourceLoader, this.activity);
    }

    @Override
    public void onBindViewHolder(MusicCardViewHolder holder, int position) {
        // A null set, or a position past the end of the set, leaves the holder as it was: with
        // three tracks, position 3 binds nothing.
        if (this.tracks != null && this.tracks.getTracks().size() > position) {
            // For three tracks, position 0 gets first=true, last=false and position 2 gets
            // first=false, last=true; a single track gets both true.
            holder.bind(this.tracks.getTracks().get(position), position, new PositionState(position == 0, position == this.getCount() - 1), this.selectable);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // One card layout serves every page.
        return 0;
    }

    @Override
    public int getCount() {
        return this.tracks == null?0:this.tracks.getTracks().size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Posted on every call, even when the same page is made primary again.
        this.eventBus.post(new MusicCardAdapter.PositionEvent(position));
        // A new page of the same set is the user's choice of card.
        if (object != null && this.tracks == this.primarySet && position != this.primaryPosition) {
            this.eventBus.post(new MusicCardAdapter.CurrentCardEvent(position));
        }
        // Stored after the check, so the first call after setTracks only records the new set: with
        // a fresh set at page 0 nothing extra is posted, a move to page 1 posts
        // CurrentCardEvent(1), and a repeated call at page 1 posts nothing.
        this.primarySet = this.tracks;
        this.primaryPosition = position;
    }

    public boolean setTracks(TrackSet newTracks) {
        // Each call makes a new TrackSet, so the reference check in setPrimaryItem sees a new set
        // even when the same one is passed again; null clears the pages.
        this.tracks = newTracks == null?null: new TrackSet(newTracks);
        this.notifyDataSetChanged();
        // Always reports true.
        return true;
    }

    /** The full player's name for setTracks. */
    public void setTrackSet(@Nullable TrackSet trackSet) {
        // Drops the result of setTracks.
        this.setTracks(trackSet);
    }

    /**
     * Callbacks for choosing, long-pressing or removing a track, or choosing one by id; stored
     * together with the selectable flag.
     */
    public interface TrackListener extends Listeners.Callback {
        void onTrackSelected(@NonNull Track track);

        void onTrackLongPress(@NonNull Track track);

        void onTrackRemoved(Track track);

        void onTrackIdSelected(String trackId);
    }

    /** What a card's controls ask of the full player. */
    public interface MusicCardListener {
        void onEdit(@Nullable MediaControllerButton controller, SoundsTrack track);

        boolean onLike(SoundsTrack track);

        void onShare(@Nullable MediaControllerButton controller, SoundsTrack track, List<MediaControllerButton> controllers);

        void onShareSnapchat(SoundsTrack track);

        void onShareInstagram(SoundsTrack track);

        void onAddToPlaylist(SoundsTrack track);

        void onSocialDataClick(SoundsTrack track);

        void onArtistClick(SoundsTrack track);

        void onPlaylistCountClick(SoundsTrack track);

        void onQuickShare(ShareApp application, SoundsTrack track);

        void onSourceClick(Uri permalinkUrl);

        void onCloseWatermarkClick();

        void onPrevious();

        void onNext();

        void onMediaStatusClick();

        void onSeekTo(int progress);

        boolean checkPermissionToDownloadTrack();

        void onMoodSelected(Emoji emoji);
    }

    /** The card the user moved to, by its index in the set. */
    public static class CurrentCardEvent {
        public final int index;

        public CurrentCardEvent(int index) {
            this.index = index;
        }
    }

    /**
     * Single-constant enums like this one serve as event values that carry no data.
     */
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

    /**
     * The page index from every primary-item call, repeats included.
     */
    public static class PositionEvent {
        public final int position;

        public PositionEvent(int position) {
            this.position = position;
        }
    }

    public static class PositionState {
        public final boolean isFirst;
        public final boolean isLast;

        /**
         * The no-argument form marks a card as neither first nor last.
         */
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
