/*
 * Reacts to music playback broadcasts by searching two sources for the song, then posting a
 * notification that opens a share screen for the matched track. onReceive filters and deduplicates
 * broadcasts. fetchMatchingTracks runs both searches on the io scheduler and hands the zipped
 * result to callback objects on the main thread. loadArtworkAndNotify and then postNotification
 * build the notification. The last artist, the last title and the running search are static, so
 * every receiver instance shares them.
 */
package com.syvinix.soundsapp.ui.notification.musicinfo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.ui.share.full.ShareActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.bxk;
import unnamed.bxt;
import unnamed.InviteSource;
import unnamed.Logger;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.ComponentBuilder;
import unnamed.TrackSetRepository;
import unnamed.PlaybackController;
import unnamed.TrackHistory;
import unnamed.DataSource;
import unnamed.TrackSetZipper;
import unnamed.TrackSearchFunc;
import unnamed.TrackSearchNext;
import unnamed.TrackSearchError;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receiver triggered after playing music. It is used to identify the actual
 * track played through the phone and notify the user to share it.
 */
public class MusicInfoBroadcastReceiver extends BroadcastReceiver {

    private static final String logTag =
            Logger.tag(MusicInfoBroadcastReceiver.class);
    /**
     * Public so the component built in the constructor can fill them; the methods below use them
     * without null checks.
     */
    public DataSource preferences;
    public TrackSetRepository trackSetRepository;
    private NotificationManager notificationManager;
    public PlaybackController config;
    public TrackHistory trackHistory;
    public AnalyticsFacade analytics;
    public bxk imageLoader;
    /**
     * Shared across receiver instances, so each new search can cancel the one before it.
     */
    private static Subscription subscription;
    /**
     * Artist and title of the last broadcast that started a search, stored before lowercasing and
     * compared case-sensitively.
     */
    private static String lastArtist = "";
    private static String lastTitle = "";
    /**
     * Action of the broadcast being handled, passed into the share intent and the
     * shown-notification event.
     */
    @Nullable
    private String action;

    /**
     * The system builds receivers through this no-argument constructor, so the app and the
     * injected fields are set up here before onReceive needs them.
     */
    public MusicInfoBroadcastReceiver() {
        super();
        SoundsApp app = SoundsApp.getInstance();
        app.initialize(false);

        ComponentBuilder.builder()
                        .appComponent(app.getAppComponent())
                        .build()
                        .inject(this);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // A null intent or a disabled music info setting drops the broadcast. Exceptions below
            // are logged rather than thrown out of onReceive.
            if (intent != null && this.config.isMusicInfoEnabled()) {
                String artist;
                String title;
                this.action = intent.getAction();
                // A missing playing extra counts as playing.
                if (intent.getBooleanExtra("playing", true)) {
                    artist = intent.getStringExtra("artist");
                    title = intent.getStringExtra("track");
                    if (artist == null) {
                        artist = "";
                    }
                    // Example: two broadcasts for artist Foo, track Bar start one search; a
                    // following Foo, Baz starts another. An empty or missing title never starts
                    // one.
                    if (!TextUtils.isEmpty(title) &&
                            (!artist.equals(lastArtist) ||
                            !title.equals(lastTitle))) {
                        // Recorded before searching, so a failed search is not retried for the
                        // same song.
                        lastArtist = artist;
                        lastTitle = title;
                        this.fetchMatchingTracks(context, artist.toLowerCase(), title.toLowerCase());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "Error: " + e.getMessage(), e);
        }
    }

    private void fetchMatchingTracks(Context context, @NonNull String artist, @NonNull String title) {
        // Only the newest song's search may deliver a result.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        String query = artist + " " + title;

        TrackSetId spotifyId = TrackSetId.newSearch(Source.SPOTIFY, query);
        TrackSetId soundsId = TrackSetId.newSearch(Source.SOUNDS, query);
        // zip waits for one result from each source before combining them; an error from either
        // source goes to the error callback along with the query.
        subscription = Observable.zip(this.trackSetRepository.load(spotifyId, false),
                this.trackSetRepository.load(soundsId, false),
                TrackSetZipper.create())
                .map(TrackSearchFunc.create(artist))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TrackSearchNext.create(this, context), TrackSearchError.create(query));
    }

    public static Track findMatchingTrack(String artist, List tracks) {
        return matchTrack(artist, tracks);
    }

    public static List mergeTrackSets(TrackSet spotifyTracks, TrackSet soundsTracks) {
        return appendTracks(spotifyTracks, soundsTracks);
    }

    public static void showNotification(MusicInfoBroadcastReceiver musicInfoBroadcastReceiver, Context context, Track track) {
        musicInfoBroadcastReceiver.loadArtworkAndNotify(context, track);
    }

    public static void logSearchError(String query, Throwable throwable) {
        logSearchFailure(query, throwable);
    }

    /**
     * Appends the second set's tracks to the list the first set returns and hands that list back.
     * Where that list is the set's own, the first source's tracks come first.
     */
    private static List appendTracks(TrackSet spotifyTracks, TrackSet soundsTracks) {
        spotifyTracks.getTracks().addAll(soundsTracks.getTracks());
        return spotifyTracks.getTracks();
    }

    /**
     * The search artist must already be lowercase. Returns the first track whose lowercased artist
     * contains the search artist or is contained in it, skipping null artists. An empty list gives
     * null.
     */
    private static Track matchTrack(@NonNull String artist, List tracks) {
        Track searchTrack = null;
        Iterator iterator = tracks.iterator();
        while(iterator.hasNext()) {
            Track track = (Track) iterator.next();
            String trackArtist = track.getArtist();
            // Example: the beatles matches The Beatles Live, and through the reverse test it also
            // matches Beatles. An empty search artist matches any non-null artist.
            if (trackArtist != null && (trackArtist.toLowerCase().contains(artist) || artist.contains(trackArtist.toLowerCase()))) {
                Logger.debug(logTag, "Found one: " + track.getArtist());
                searchTrack = track;
                break;
            }
        }

        // A lone result is used even when its artist did not match.
        if (tracks.size() == 1) {
            searchTrack = (Track) tracks.get(0);
        }

        return searchTrack;
    }

    private static void logSearchFailure(String query, Throwable throwable) {
        Logger.error(logTag, "Error while founding match with song: " + query + ", " + throwable.getMessage(), throwable);
    }

    private void loadArtworkAndNotify(final Context context, final Track track) {
        // The manager is kept in a field because postNotification, which runs later from a
        // callback, reads it.
        if (context != null && track != null) {
            this.notificationManager = (NotificationManager)
                    context.getSystemService(
                            Context.NOTIFICATION_SERVICE);
            Logger.debug(logTag, "Track received: " + track.getTitle());
            trackHistory.add(track);
            this.imageLoader.a(track.getBigOrDefaultArtwork())
                    .a(new bxt() {
                        @Override
                        public void a(
                                android.graphics.Bitmap resource,
                                bxk.d source) {
                            postNotification(context, track, resource);
                        }

                        @Override
                        public void a(Drawable errorDrawable) {
                            // Without artwork the notification is still posted, just with no large
                            // icon.
                            postNotification(context, track, null);
                        }

                        @Override
                        public void b(Drawable placeholder) {

                        }
                    });
        }
    }

    private void postNotification(Context context,
                                  Track track,
                                  @Nullable Bitmap artwork) {
        NotificationCompat.Builder builder = buildNotification(context,
                artwork);
        builder.setContentText(track.getArtist() +
                " - " +
                track.getTitle());
        // Request code 0 with FLAG_UPDATE_CURRENT refreshes one shared pending intent with this
        // track, and FLAG_ONE_SHOT lets that intent fire only once.
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                ShareActivity.createActionShareIntent(context, track,
                        InviteSource.INSTAGRAM, this.action),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is fixed, so each new song replaces the previous notification.
        notificationManager.notify(4242, builder.build());
        analytics.track(AnalyticsEvents.notificationShown(this.action, track));
    }

    private NotificationCompat.Builder buildNotification(
            Context context, @Nullable Bitmap artwork) {
        Resources r = context.getResources();
        NotificationCompat.Builder b = new NotificationCompat.Builder(context)
                .setContentTitle(r.getString(R.string.app_name))
                .setSmallIcon(R.drawable.icon_notif)
                .setColor(r.getColor(R.color.pink))
                .setAutoCancel(true);

        if (artwork != null) {
            b.setLargeIcon(artwork);
        }

        return b;
    }

}
