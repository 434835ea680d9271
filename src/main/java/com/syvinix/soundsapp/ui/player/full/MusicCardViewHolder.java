/*
 * Binds one track to a two-sided card: the front shows the track with a like toggle and an
 * optional sk button, and the back lists the artist's top songs. The constructor takes the front
 * card and the back container as the first two children of the container, registers on the event
 * bus and posts an update request. Each bind replaces every Rx subscription for the new track and
 * restores the flip state that the listener keeps per position. A flip runs as two 500 ms
 * half-turns, after which resolveTopSongs loads or reuses a track set and switches between the
 * loading, error and list views. Bus events change the card only when their track matches, and the
 * unregister event drops both the subscriptions and the bus registration.
 */
package com.syvinix.soundsapp.ui.player.full;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.common.ErrorManager.Error;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.music.model.TrackSetId.TrackSetType;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;

import unnamed.TabSelectionListener;
import unnamed.EventSubscriber;
import unnamed.AppComponent;
import unnamed.ErrorManagerException;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.TabData;
import unnamed.AnalyticsEvents;
import unnamed.UserSession;
import unnamed.UserState;
import unnamed.ProgressEvent;
import unnamed.ArtistRepository;
import unnamed.TrackLikeRepository;
import unnamed.ImageLoader;
import unnamed.BaseViewHolder;
import unnamed.CardWrapper;
import unnamed.MusicCardListener;
import unnamed.TrackStatus;
import unnamed.MusicCardGestureListener;
import unnamed.UpdateViewRequestEvent;
import unnamed.ObservableSource;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.EmptySubscriptions;
import unnamed.TrackSetRepository;
import com.syvinix.soundsapp.data.music.model.TrackSet;

public class MusicCardViewHolder extends BaseViewHolder {


    private static final String logTag = Logger.tag(MusicCardViewHolder.class);

    /**
     * Receives clicks and keeps the flip state per adapter position through isFlipped and
     * setFlipped, so a reused holder can restore the state of whichever position it is bound to.
     */
    private final MusicCardListener listener;
    /**
     * Used only as an event bus (register, post, unregister), not for tab selection.
     */
    private final TabSelectionListener eventBus;
    private final UserSession playbackController;
    private final TrackLikeRepository trackLikeRepository;
    private final TrackSetRepository trackSetRepository;
    private final ImageLoader imageLoader;
    private final ArtistRepository artistRepository;

    private final MusicCardView musicCardView;
    private final View headerView;
    private final ViewGroup backContainer;

    private final View loadingView;
    /**
     * errorView and topSongsView are not final because each may start as a ViewStub and is
     * replaced by its inflated view the first time it is shown.
     */
    private View errorView;
    private View topSongsView;
    private final View skButton;

    /**
     * Created on the first showTopSongs call, together with recyclerView, which stays null until
     * then.
     */
    private ArtistsAdapter artistsAdapter;

    /**
     * Keeps unregister from running twice when several unregister events arrive.
     */
    private boolean registered;
    /**
     * Holds the last loaded top songs; resolveTopSongs reuses it while its id matches, and
     * pull-to-refresh clears it.
     */
    private TrackSet artistTopSongs;
    private Track track;
    private TrackSetId trackSetId;
    private int position;

    /**
     * Replaced on every bind and set to null on unregister.
     */
    private CompositeSubscription subscriptions;
    /**
     * Last known like state: set from the repository by updateLike, then inverted by toggleLike on
     * each click.
     */
    private boolean liked;

    /**
     * One detector is shared by the front, the back container and the top songs list, so a gesture
     * is handled the same way on either side.
     */
    GestureDetectorCompat gestureDetector;

    @Nullable
    private RecyclerView recyclerView;

    // Static accessors for code outside this class
    public static Track getTrack(MusicCardViewHolder holder) {
        return holder.track;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * animationDirection 0 only sets visibility, 1 turns by +90 degrees per half-turn, and any
     * other value by -90.
     */
    public static void requestFlip(MusicCardViewHolder holder, boolean requiresFlip, int animationDirection) {
        holder.flipCard(requiresFlip, animationDirection);
    }

    public static MusicCardView getMusicCardView(MusicCardViewHolder holder) {
        return holder.musicCardView;
    }

    public static View getHeaderView(MusicCardViewHolder holder) {
        return holder.headerView;
    }

    public static MusicCardListener getListener(MusicCardViewHolder holder) {
        return holder.listener;
    }

    public static View getTopSongsView(MusicCardViewHolder holder) {
        return holder.topSongsView;
    }

    public static RecyclerView getRecyclerView(MusicCardViewHolder holder) {
        return holder.recyclerView;
    }

    public static ArtistsAdapter getArtistsAdapter(MusicCardViewHolder holder) {
        return holder.artistsAdapter;
    }

    public MusicCardViewHolder(ViewGroup container,
            MusicCardListener listener, TabSelectionListener eventBus,
            UserSession playbackController, TrackLikeRepository trackLikeRepository,
            TrackSetRepository trackSetRepository, ImageLoader imageLoader,
            ArtistRepository artistRepository
    ) {
        // The layout must have the MusicCardView as child 0 and the back container as child 1,
        // whose children 0, 1 and 2 are the loading, error and top songs views.
        super(container);

        this.listener = listener;
        this.eventBus = eventBus;
        this.playbackController = playbackController;
        this.trackLikeRepository = trackLikeRepository;
        this.trackSetRepository = trackSetRepository;
        this.imageLoader = imageLoader;
        this.artistRepository = artistRepository;

        this.musicCardView = (MusicCardView) container.getChildAt(0);
        this.headerView = musicCardView.findViewById(R.id.ms__music_card_header);
        this.skButton = musicCardView.findViewById(R.id.ms__sk_button);

        this.backContainer = (ViewGroup) container.getChildAt(1);
        this.loadingView = backContainer.getChildAt(0);
        this.errorView = backContainer.getChildAt(1);
        this.topSongsView = backContainer.getChildAt(2);

        this.registered = true;

        musicCardView.setListener(listener);

        // Registration comes before the post so that this holder can already receive events posted
        // in response to the request.
        eventBus.register(this);

        eventBus.post(UpdateMusicCardRequestEvent.UPDATE_MUSIC_CARD_REQUEST_EVENT);

        gestureDetector = new GestureDetectorCompat(musicCardView.getContext(),
                new MusicCardGestureListener(this));

        musicCardView.setOnTouchListener(this::onCardTouch);
        backContainer.setOnTouchListener(this::onBackTouch);
    }

    private boolean onCardTouch(View view, MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    private boolean onBackTouch(View view, MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    public void bind(Track track, TrackSetId trackSetId, int position, TrackStatus trackStatus,
            boolean showBackFlip) {
        this.track = track;
        this.trackSetId = trackSetId;
        this.position = position;

        // Computed after the fields are assigned, since isFlipUnavailable reads track and
        // trackSetId.
        boolean canFlip = !isFlipUnavailable();

        // Reset rotation of both sides
        musicCardView.setRotationY(0f);
        // A reused holder could still carry a rotation from an earlier flip, so both sides start
        // upright.
        backContainer.setRotationY(0f);

        // Bind the card and hide the sk button
        this.musicCardView.bind(track, trackStatus, showBackFlip);
        skButton.setVisibility(View.GONE);

        // Drops the previous track's callbacks so they cannot update this card after it is
        // rebound.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // Four subscriptions: like clicks go to togglePlayback; the like chain waits for the first
        // connected state, reads the like status, then maps each later click to toggleLike; the
        // artist lookup shows the sk button on the main thread; avatar clicks request a flip only
        // when flipping is possible.
        subscriptions = new CompositeSubscription(
                musicCardView.getLikeClickSubject()
                        .subscribe(this::togglePlayback),
                playbackController.states()
                        .filter(UserState::isConnected).take(1)
                        .flatMap(state -> getLikeStatus(track, state))
                        .flatMap(isLiked -> updateLike(track, isLiked))
                        .subscribe(clicked -> toggleLike(track, clicked),
                                error -> Logger.error(logTag,
                                        "Error while resolving like status for " + track, error)),
                ObservableSource.just(track.getArtist())
                        .map(MusicCardViewHolder::stripFeaturedArtists)
                        .flatMap(this::loadArtistInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(skResult -> showSkButton(track, skResult),
                                error -> logSkError(track, error)),
                canFlip ? musicCardView.getAvatarClickSubject()
                        .subscribe(this::onFlipRequest) :
                        EmptySubscriptions.create()
        );

        /* Restore flip state */
        flipCard(canFlip && listener.isFlipped(position), 0);
    }

    /**
     * Called on a like click; does nothing when the session is already connected.
     *
     * @param track Clicked track
     */
    private void togglePlayback(Track track) {
        // A like click before the session connects starts the connection; the like chain in bind
        // begins only after the first connected state, so later clicks reach toggleLike while this
        // branch just logs.
        if (playbackController.getState().isConnected()) {
            Logger.debug(logTag, "Ignore this because we're connected");
        } else {
            playbackController.connect(false, null);
        }
    }

    /**
     * If the track is already liked or not
     *
     * @param track Track to check
     * @param state Ignored session state
     * @return Observable with like status
     */
    private ObservableSource<Boolean> getLikeStatus(Track track,
            UserState state) {
        return trackLikeRepository.isLiked(track);
    }

    /**
     * Updated the music card view liked state
     *
     * @param track Currently playing track
     * @param liked Is the track currently liked
     * @return Like click subject
     */
    private ObservableSource<Track> updateLike(
            Track track, Boolean liked) {
        // Sets the card from the repository status, then returns the click subject so the flatMap
        // in bind emits one item per later click.
        this.liked = liked;
        Logger.info(logTag, track + " is " +
                (this.liked ? "" : "dis") + "like");
        musicCardView.setLike(this.liked);

        return musicCardView.getLikeClickSubject();
    }

    /**
     * Toggle the current liked state
     *
     * @param t            Track to consider
     * @param ignoredValue Ignored variable
     */
    private void toggleLike(Track t, Track ignoredValue) {
        // Each click inverts the cached state, posts the matching analytics event and writes to
        // the repository; the card is updated without waiting on the repository.
        liked = !liked;
        Logger.info(logTag, t + " is now " +
                (liked ? "" : "dis") + "like");
        if (liked) {
            eventBus.post(AnalyticsEvents.trackLiked(t));
            trackLikeRepository.like(t);
        } else {
            eventBus.post(AnalyticsEvents.trackUnliked(t));
            trackLikeRepository.unlike(t);
        }
        musicCardView.setLike(liked);
    }

    // Keeps only the first artist of a " & " separated list
    private static String stripFeaturedArtists(String artist) {
        // For example, "A & B & C" gives "A", and a name without " & " is returned unchanged.
        if (artist.contains(" & ")) {
            return artist.split(" & ")[0];
        }
        return artist;
    }

    /**
     * Look up the artist in sk
     *
     * @param artist Artist to consider
     * @return Lookup result
     */
    private ObservableSource<TabData> loadArtistInfo(String artist) {
        return artistRepository.lookup(artist);
    }

    private void showSkButton(Track track, TabData skResult) {
        // A null result leaves the button GONE, as bind set it.
        if (skResult == null) {
            Logger.warn(logTag, "Nothing found in sk for " + track);
        } else {
            Logger.info(logTag, "Display sk button for " + track);
            skButton.setVisibility(View.VISIBLE);
            skButton.setOnClickListener(view -> onSkButtonClick(track, skResult, view));
        }
    }

    private void onSkButtonClick(Track track, TabData skResult, View view) {
        // The lookup value is cast to Uri, so any other type throws here.
        listener.onSkClick(track, (Uri) skResult.value);
    }

    /**
     * Log the thrown error from sk query.
     *
     * @param t   Track of the query
     * @param err Thrown error
     */
    private static void logSkError(Track t, Throwable err) {
        // Network errors are logged as a warning without the stack trace; anything else is logged
        // as an error with the throwable.
        if (err instanceof ErrorManagerException &&
                Error.NETWORK.equals(((ErrorManagerException) err).error)) {
            Logger.warn(logTag, "Can't display sk button, network error");
        } else {
            Logger.error(logTag, "Error: " + err.toString() + " with track: " + t, err);
        }
    }

    /**
     * Display back view of the card (top songs of artists)
     *
     * @param ignoredValue Ignore void param
     */
    private void onFlipRequest(Void ignoredValue) {
        // Avatar clicks always ask for the back with direction 1; flipCard still refuses when
        // flipping is unavailable.
        flipCard(true, 1);
    }

    @EventSubscriber
    public void onProgressEvent(ProgressEvent progress) {
        // Only the card that shows the event's track updates its progress.
        if (progress.track != null && progress.track.equals(musicCardView.getTrack())) {
            musicCardView.getWrapper().setProgress(
                    progress.position, progress.duration);
        }
    }

    @EventSubscriber
    public void onUpdateView(UpdateViewRequestEvent updateViewRequestEvent) {
        // Any event for another track, or with no track, clears this card's progress with -1 and
        // -1.
        if (updateViewRequestEvent.track != null &&
                updateViewRequestEvent.track.equals(musicCardView.getTrack())) {
            CardWrapper wrapper = musicCardView.getWrapper();
            wrapper.setStatus(updateViewRequestEvent.status);
            wrapper.setProgress(updateViewRequestEvent.position, updateViewRequestEvent.duration);
        } else {
            musicCardView.getWrapper().setProgress(-1, -1);
        }
    }

    @EventSubscriber
    public void onMusicCardUnregister(MusicCardUnregisterEvent musicCardUnregisterEvent) {
        // A null track makes isFlipUnavailable true, so later top song callbacks turn the card
        // back to its front.
        this.track = null;

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    private boolean isFlipUnavailable() {
        // The && binds tighter than ||, so the trackSetId null check guards only the ARTIST
        // comparison; flipping is blocked with no track, an undefined duration, an artist track
        // set or an empty artist key.
        return track == null
                || track.hasUndefinedDuration()
                || trackSetId != null && TrackSetType.ARTIST.equals(trackSetId.getType())
                || StringUtils.isEmpty(getArtistKey(track));
    }

    private String getArtistKey(Track track) {
        // Spotify tracks are keyed by artist id, all other sources by artist name.
        return track.getSource().equals(Source.SPOTIFY) ?
                track.getArtistId() : track.getArtist();
    }

    private void flipCard(boolean requiresFlip, int animationDirection) {
        // An impossible flip becomes an unflipped state without animation instead of failing.
        if (requiresFlip && isFlipUnavailable()) {
            Logger.warn(logTag, "Flip request when flip unavailable :o");
            requiresFlip = false;
            animationDirection = 0;
        }

        Logger.info(logTag, "Update flip=" + requiresFlip +
                " with direction=" + animationDirection + " for " + Track.globalId(track));

        // Stored before any view change so the asynchronous top song callbacks can compare against
        // it and fall back to the front if it changed meanwhile.
        listener.setFlipped(position, requiresFlip);

        if (animationDirection == 0) {   // Simply restore state
            // The front becomes INVISIBLE, keeping its layout, while the back becomes GONE when
            // not flipped.
            musicCardView.setVisibility(requiresFlip ? View.INVISIBLE : View.VISIBLE);
            backContainer.setVisibility(requiresFlip ? View.VISIBLE : View.GONE);

            if (requiresFlip) {
                resolveTopSongs();
            }
        } else {              // User request

            // When turning to the back, the flip is reported and the loading view shown before the
            // animation starts.
            if (requiresFlip) {
                // Report the flip along with the current tab
                AppComponent component = SoundsApp.getInstance().getAppComponent();
                Tab currentTab = component.tabManager().getCurrentTab();
                component.analytics().onRegisterEvent(AnalyticsEvents.cardFlipped(track, currentTab));

                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                topSongsView.setVisibility(View.GONE);
            }

            // Animate both views based on requested flip and animation direction
            View from = requiresFlip ? backContainer : musicCardView;
            View to = requiresFlip ? musicCardView : backContainer;
            float rotation;
            if (animationDirection == 1) {
                rotation = 90.0f;
            } else {
                rotation = -90.0f;
            }

            // Hide the view to reveal, turned away by the rotation
            from.setVisibility(View.INVISIBLE);
            from.setRotationY(0f - rotation);

            // Show the current view straight before turning it
            to.setVisibility(View.VISIBLE);
            to.setRotationY(0.0f);

            final boolean flipped = requiresFlip;
            to.animate()
                    .rotationYBy(rotation)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(500L)
                    .withEndAction(() -> animateFlip(from, rotation, flipped, to))
                    .start();
        }
    }

    /**
     * Second half of the flip: shows and turns the revealed view
     *
     * @param from         View to reveal
     * @param rotation     Rotation to apply
     * @param requiresFlip Whether the back of the card is shown
     * @param to           View turned away in the first half
     */
    private void animateFlip(View from, float rotation,
            boolean requiresFlip,
            View to) {
        // The revealed view starts at minus the rotation, so turning it by the rotation brings it
        // back to 0.
        from.setVisibility(View.VISIBLE);
        from.animate()
                .rotationYBy(rotation)
                .setInterpolator(new LinearInterpolator())
                .setDuration(500L)
                .withEndAction(() -> resetRotation(requiresFlip, to))
                .start();
    }

    private void resetRotation(boolean requiresFlip, View to) {
        // Top songs are requested only after both halves finish; the turned-away view is then
        // hidden and straightened for the next flip.
        if (requiresFlip) {
            resolveTopSongs();
        }
        to.setVisibility(View.INVISIBLE);
        to.setRotationY(0.0f);
    }

    /**
     * Resolve top songs of artist
     */
    private void resolveTopSongs() {
        // Covers a flip undone or a track cleared while an animation or load ran, by returning to
        // the front without animation.
        if (!listener.isFlipped(position) || track == null) {
            flipCard(false, 0);
            return;
        }

        Logger.info(logTag, "Resolve top songs for " + track.getArtist());

        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        topSongsView.setVisibility(View.GONE);

        // SoundCloud tracks look up artist sets under the SOUNDS source; other sources are used as
        // they are.
        Source s = track.getSource().equals(Source.SOUNDCLOUD) ? Source.SOUNDS : track.getSource();
        TrackSetId id = TrackSetId.create(TrackSetType.ARTIST, s, getArtistKey(track));

        // The cached set is reused when its id equals the new one; otherwise the set is fetched
        // and observed on the main thread.
        ObservableSource<TrackSet> companionObservable =
                artistTopSongs != null && artistTopSongs.getId().equals(id) ?
                        ObservableSource.just(artistTopSongs) :
                        trackSetRepository.getTrackSet(id, false)
                                .observeOn(AndroidSchedulers.mainThread());
        // Added to the composite so the next bind or an unregister cancels a pending load.
        subscriptions.add(
                companionObservable.subscribe(this::onTopSongsLoaded,
                        this::onTopSongsError));
    }

    /**
     * Handle when the top songs of the artist are loaded
     *
     * @param companion Top tracks of the artist
     */
    private void onTopSongsLoaded(TrackSet companion) {
        artistTopSongs = companion;
        showTopSongs();
    }

    /**
     * Handle errors when loading top songs of the artist
     *
     * @param error Thrown error
     */
    private void onTopSongsError(Throwable error) {
        Logger.error(logTag, "Error while requesting artists: " + error, error);
        showErrorView();
    }

    /**
     * Display top songs of artist to card's back
     */
    private void showTopSongs() {
        // Checked again because the load is asynchronous and the state may have changed since the
        // request.
        if (!listener.isFlipped(position) || artistTopSongs == null) {
            flipCard(false, 0);
            return;
        }

        Logger.info(logTag, "Show top songs for " + track.getArtist());
        // The stub is inflated once; the field then holds the inflated view, so later calls skip
        // this.
        if (topSongsView instanceof ViewStub) {
            topSongsView = ((ViewStub) topSongsView).inflate();
        }
        topSongsView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // Adapter, refresh and list setup run once per holder; later calls only replace the data.
        if (artistsAdapter == null) {
            artistsAdapter = new ArtistsAdapter(topSongsView.getContext(), imageLoader);

            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)
                    topSongsView.findViewById(R.id.ms__swipe_refresh);
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.ms__spotify,
                    R.color.ms__soundcloud,
                    R.color.ms__youtube);
            swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(swipeRefreshLayout));

            recyclerView = (RecyclerView) topSongsView.findViewById(android.R.id.list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(artistsAdapter);
            // List touches are also fed to the shared detector, but returning false leaves the
            // list free to scroll.
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    gestureDetector.onTouchEvent(e);
                    return false;
                }
            });
        }

        artistsAdapter.setData(artistTopSongs);
    }

    private void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // The indicator stops at once, and clearing the cache makes resolveTopSongs fetch again,
        // showing the loading view meanwhile.
        swipeRefreshLayout.setRefreshing(false);
        artistTopSongs = null;
        resolveTopSongs();
    }

    private void showErrorView() {
        // A load that fails after the card was turned back only keeps the front showing.
        if (!listener.isFlipped(position)) {
            flipCard(false, 0);
            return;
        }

        Logger.info(logTag, "Show error view while resolving top songs for " + track.getArtist());

        if (errorView instanceof ViewStub) {
            errorView = ((ViewStub) errorView).inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        topSongsView.setVisibility(View.GONE);

        // Retry reruns resolveTopSongs, which shows the loading view again and refetches unless
        // the cache matches.
        errorView.findViewById(R.id.ms__error_button).setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        resolveTopSongs();
    }

    /**
     * Single-value enums posted as bus messages; this one is handled by onMusicCardUnregister.
     */
    public enum MusicCardUnregisterEvent {

        MUSIC_CARD_UNREGISTER_EVENT,
    }

    /**
     * Posted once by the constructor after registering.
     */
    public enum UpdateMusicCardRequestEvent {

        UPDATE_MUSIC_CARD_REQUEST_EVENT,
    }
}
