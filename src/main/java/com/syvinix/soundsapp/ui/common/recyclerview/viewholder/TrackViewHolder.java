/*
 * Shows one track row with artwork, title, artist, a strip of listener thumbnails, a source icon
 * and a like button. bind(Track, int) fills these views and makes a row click report the bound
 * position through the ItemAction. It also asks TrackStore on an io thread whether the track is
 * liked and applies the answer on the main thread. Tapping like asks the store again and flips the
 * state from that answer. The flip updates the store, analytics, the track's like count and flag,
 * and the icon.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import javax.inject.Inject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.BaseAction;
import unnamed.BaseViewHolder;
import unnamed.ComponentBuilder;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ItemAction;
import rx.schedulers.Schedulers;
import unnamed.ToolbarTitleSetter;
import unnamed.TrackStore;

public class TrackViewHolder extends BaseViewHolder<Track> {

    private static final String TAG = Logger.makeTag(TrackViewHolder.class);

    @InjectView(R.id.cover)
    ImageView cover;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.artist)
    TextView artist;

    @InjectView(R.id.source)
    ImageView source;

    @InjectView(R.id.thumbnails)
    SoundsUserThumbnail thumbnails;

    @InjectView(R.id.like)
    ImageView like;

    /**
     * These four fields are filled by the inject(this) call in the constructor, so they are ready
     * by the time bind runs.
     */
    @Inject
    public ImageLoader imageLoader;

    @Inject
    public TrackStore trackStore;

    @Inject
    public Context context;

    @Inject
    public AnalyticsFacade analytics;

    private Track track;

    private ItemAction<Integer> onPosition;

    public TrackViewHolder(View itemView, BaseAction onPositionClick) {
        super(itemView);
        // Precondition: onPositionClick must be a non-null ItemAction, because the row click
        // invokes it without a check.
        this.onPosition = (ItemAction<Integer>) onPositionClick;
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void bind(Track object) {
    }

    public void bind(Track track, int position) {
        this.track = track;
        // The same drawable serves as the placeholder while loading and as the image on error.
        imageLoader.load(track.getBigOrDefaultArtwork())
                .placeholder(2130837750)
                .error(2130837750)
                .into(cover);
        this.title.setText(track.getTitle());
        this.artist.setText(track.getArtist());
        // position is captured at bind time, so a click reports the index from the latest bind.
        itemView.setOnClickListener(view -> onPositionClick(position, view));

        ToolbarTitleSetter.showListenerThumbnails(imageLoader, track.getTopListenersFacebookIds(), thumbnails, null, track.getListenerCount(),
                context.getResources().getColor(2131689829),
                context.getResources().getColor(2131689761));

        // init item
        trackStore.isLiked(track)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setLikedState,
                        throwable -> onLikeError(track, throwable)
                );
        // The source icon appears only for Source.SPOTIFY tracks and is tinted with a fixed color,
        // while the like button is hidden for Source.LIBRARY tracks.
        source.setVisibility(track.getSource().equals(Source.SPOTIFY) ? View.VISIBLE : View.GONE);
        source.setColorFilter(context.getResources().getColor(2131689821));
        like.setVisibility(!track.getSource().equals(Source.LIBRARY) ? View.VISIBLE : View.GONE);
        // The listener captures the track from this bind.
        like.setOnClickListener(v -> onLikeClick(track, v));
    }

    private void onPositionClick(int position, View view) {
        onPosition.call(position);
    }

    /**
     * The current state is read from the store rather than from the icon, so the toggle follows
     * the stored value; errors are only logged and leave the view unchanged.
     */
    private void onLikeClick(Track track, View v) {
        trackStore.isLiked(track)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liked -> applyLikeResult(track, liked), TrackViewHolder::logLikeError);
    }

    /**
     * aBoolean is the state before the tap. Example: with liked true and likeCount 10, this
     * records an unlike event, calls unlike, sets the count to 9 and the flag to false, and shows
     * the unliked icon; with false it does the reverse, taking the count from 10 to 11.
     */
    private void applyLikeResult(Track track, Boolean aBoolean) {
        if(aBoolean) {
            analytics.track(AnalyticsEvents.trackUnliked(track));
            trackStore.unlike(track);
            if (track != null) {
                track.setLikeCount(track.getLikeCount() - 1);
            }
        }
        else {
            analytics.track(AnalyticsEvents.trackLiked(track));
            trackStore.like(track);
            if (track != null) {
                track.setLikeCount(track.getLikeCount() + 1);
            }
        }
        if (track != null) {
            track.setLiked(!aBoolean);
        }
        setLikedState(aBoolean ? false : true);
    }

    /**
     * When the store query fails, the icon falls back to the flag already held on the track.
     */
    private void onLikeError(Track track, Throwable throwable) {
        setLikedState(track.isLiked());
    }

    private static void logLikeError(Throwable throwable) {
        Logger.error(TAG, "Error while setting like status of a song: " + throwable.getMessage(), throwable);
    }

    /**
     * Keeps the bound track's flag in step with the icon, which switches between two fixed
     * drawables.
     */
    private void setLikedState(boolean liked) {
        if (track != null) {
            track.setLiked(liked);
        }
        like.setImageResource(liked ? 2130837816 : 2130837815);
    }

    @LayoutRes
    public static int getLayoutResId() {
        return 2130968725;
    }

}
