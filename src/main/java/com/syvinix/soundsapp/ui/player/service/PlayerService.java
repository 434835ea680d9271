/*
 * Shows music playback as an ongoing foreground notification and relays playback commands between
 * UI clients and the injected PlayerServiceController. Commands arrive through startService
 * intents and through broadcasts that CommandReceiver hands to handleCommand; the controller
 * receives this service through attach and can call playTrack, pause, stopPlayback and the send
 * methods. For a new track with artwork, Picasso loads the cover into a CoverTarget, which scales
 * it to notification icons on an AsyncTask and then calls playTrack or pause again to redraw the
 * notification. The current track, the two computed icons and the started and foreground flags are
 * shared by all of these paths, and nothing works until onCreate has injected the fields and set
 * started.
 */
package com.syvinix.soundsapp.ui.player.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import co.lokalise.android.sdk.LokaliseSDK;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.domain.player.service.player.SoundsPlayer;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;

import javax.inject.Inject;

import unnamed.DaggerUiComponentImpl;
import unnamed.PlayerServiceController;
import unnamed.SystemUtils;

/**
 * This Service allow to control music playback and display it in the notification bar.
 * <p/>
 * It listens for commands sent to {@link CommandReceiver} and forwards them to the playback
 * controller. The user can control the playback from the notification (previous, play/pause,
 * next, stop).
 */
@SuppressWarnings("WeakerAccess")
public class PlayerService extends Service {

    private static final String logTag = Log.makeTag(PlayerService.class);

    /**
     * Injected fields are filled by the Dagger component in onCreate and stay null until then, so
     * no method may use them before onCreate has run.
     */
    @Inject
    public PlayerServiceController playbackController;
    @Inject
    public SoundsPlayer soundsPlayer;
    @Inject
    public Picasso picasso;

    /**
     * This can be null when the system returns no manager, in which case onCreate skips creating
     * the notification channel.
     */
    private NotificationManager notificationManager;
    /**
     * These pixel sizes are read once in onCreate from dimension resources, and the AsyncTask in
     * CoverTarget reads them on its background thread.
     */
    private int largeIconWidth;
    private int largeIconHeight;
    private int smallIconWidth;
    private int smallIconHeight;
    /**
     * Picasso shows this while loading, and it is also drawn into the default large bitmap.
     */
    private Drawable placeholderDrawable;
    /**
     * The default icons are built once in onCreate. They are used when a track has no artwork,
     * while a cover loads, when a load fails and when a notification update throws.
     */
    private Bitmap defaultLargeIcon;
    private Bitmap defaultSmallIcon;
    /**
     * This receiver is registered in onCreate and unregistered in onDestroy, and it is the only
     * path by which broadcast commands reach handleCommand.
     */
    private CommandReceiver commandReceiver;

    //-------------------------------------------------------------------------------------------
    // Player and states
    //-------------------------------------------------------------------------------------------

    /**
     * The track being played.
     */
    private SoundsTrack track;

    // Computed icons for the track
    private Bitmap largeIcon;
    private Bitmap smallIcon;

    // Keeps the cover target referenced while its image is loading
    private CoverTarget coverTarget;

    /**
     * Flag indicating whether the player has been requested to be in foreground.
     */
    private boolean foreground;
    /**
     * This is true from the start of onCreate until onDestroy. playTrack, updateNotification,
     * sendCommandBroadcast, handleCommand and showIcons return early while it is false, so late
     * Picasso, AsyncTask or broadcast callbacks do nothing after teardown.
     */
    private boolean started;

    /**
     * Commands exchanged between the service and its clients.
     *
     * @see Command#buildPending(Context)
     */
    public enum Command {

        /**
         * Declaration order fixes the request codes, because each constant's initializer takes the
         * next counter value in turn.
         */
        START,
        PLAY,
        PAUSE,
        SEEK_TO,
        STOP,
        PREVIOUS,
        NEXT,
        /**
         * STATUS, PROGRESS and ERROR are sent to clients by the send methods. When STATUS is
         * received, handleCommand refreshes the status, but it only logs a warning for PROGRESS
         * and ERROR.
         */
        STATUS, PROGRESS, ERROR;

        /**
         * Request code for send pending intent. This code need to be different to distinct them.
         * For the recipient of the intent, the result is all the same since it just check its type.
         */
        private final int requestCode = RequestCodes.next();

        /**
         * Build a pending broadcast sending this command to the service.
         */
        public PendingIntent buildPending(final Context context) {
            // The action matches the IntentFilter registered in onCreate, and setPackage limits
            // delivery to this app. The command travels as its name and is parsed back with
            // Command.valueOf in handleCommand.
            final Intent intent = new Intent("com.syvinix.soundsapp.player.service.server");
            intent.setPackage(context.getPackageName());
            intent.putExtra("com.syvinix.soundsapp.player.service.command", this.name());
            // Android treats intents that differ only in extras as the same PendingIntent, so the
            // per-constant request code keeps, for example, PREVIOUS (55) and NEXT (56) from
            // replacing each other.
            return PendingIntent.getBroadcast(context, this.requestCode, intent, 0);
        }

        static class RequestCodes {

            /**
             * The counter starts at 50, so START gets 50, PLAY 51 and so on up to ERROR at 59.
             */
            private static int counter = 50;

            public static int next() {
                return counter++;
            }
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        Log.debug(logTag, "onBind called with " + intent);
        // Binding is not offered, so clients reach the service only through startService intents
        // and broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.debug(logTag, "Start of Music player service");
        final Resources resources = this.getResources();
        // This is set before the controller is attached, because playTrack, updateNotification and
        // sendCommandBroadcast ignore calls while it is false.
        this.started = true;
        // Injection must come before attach and before any use of picasso or soundsPlayer, since
        // those fields are null until here.
        DaggerUiComponentImpl.builder().setComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this);
        final Context applicationContext = this.getApplicationContext();
        this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (this.notificationManager != null) {
            final String channelName = applicationContext.getString(R.string.notification_channel_music_player);
            final int importance = NotificationManager.IMPORTANCE_LOW;
            // The "Player" string passed here must match the channel id given to
            // NotificationCompat.Builder in buildNotification, or notifications would target a
            // different channel.
            SystemUtils.createNotificationChannel(applicationContext, channelName, "Player", this.notificationManager, importance);
        }
        this.largeIconWidth = resources.getDimensionPixelSize(R.dimen.notification_large_icon_width);
        this.largeIconHeight = resources.getDimensionPixelSize(R.dimen.notification_large_icon_height);
        this.smallIconWidth = resources.getDimensionPixelSize(R.dimen.notification_small_icon_width);
        this.smallIconHeight = resources.getDimensionPixelSize(R.dimen.notification_small_icon_height);
        this.placeholderDrawable = resources.getDrawable(R.drawable.ic_placeholder);
        this.defaultLargeIcon = SystemUtils.drawableToBitmap(
                this.placeholderDrawable,
                this.largeIconWidth,
                this.largeIconHeight
        );
        // The small default is rendered from its own drawable instance rather than reusing
        // placeholderDrawable.
        this.defaultSmallIcon = SystemUtils.drawableToBitmap(
                resources.getDrawable(R.drawable.ic_placeholder),
                this.smallIconWidth,
                this.smallIconWidth
        );

        // Receive control command from UI
        this.commandReceiver = new CommandReceiver();
        final IntentFilter commandFilter = new IntentFilter("com.syvinix.soundsapp.player.service.server");
        // From Android 13 the receiver can be registered as not exported, which keeps broadcasts
        // from other apps out. Older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.commandReceiver, commandFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.commandReceiver, commandFilter);
        }
        // The controller is attached last, once injection, icons, channel and receiver are ready
        // for any call it makes back into the service.
        this.playbackController.attach(this);

        // The callback only logs when Lokalise reports a translation update, and the next call
        // asks for the latest translations.
        LokaliseSDK.addCallback((key, success) -> Log.info(logTag, "LoadLokalise translation updated"));
        LokaliseSDK.updateTranslations();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A start intent may carry a Spotify token, a track to start, both or neither. The token
        // is forwarded first, so the controller already has it when startTrack runs.
        if (this.started) {
            // With START_STICKY the system can restart the service with a null intent, and that
            // case falls through to refreshStatus.
            final Bundle extras = intent == null ? null : intent.getExtras();
            String append = "";
            if (extras != null && extras.containsKey("com.syvinix.soundsapp.player.service.sp.token")) {
                append = " with SP token";
                this.playbackController.setSpotifyToken((SpotifyToken) extras.getParcelable("com.syvinix.soundsapp.player.service.sp.token"));
            }

            if (extras != null && extras.containsKey("com.syvinix.soundsapp.player.service.track")) {
                Log.debug(logTag, "OnStartCommand, start track provided in intent extras" + append);
                this.startTrack(intent.getExtras());
            } else {
                Log.debug(logTag, "OnStartCommand, send status from intent: " + intent + append);
                this.playbackController.refreshStatus();
            }
        }

        // Asks the system to recreate the service after it is killed, which is why a null intent
        // is handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.debug(logTag, "End of Music player service");
        // This is cleared before anything else, so callbacks that arrive during or after teardown
        // return early.
        this.started = false;
        this.unregisterReceiver(this.commandReceiver);
        this.playbackController.detach();
        // stopPlayback removes the foreground notification if one is shown. Its stopSelf call does
        // no harm while the service is already being destroyed.
        this.stopPlayback();
        super.onDestroy();
    }

    /**
     * Play a track or update the current one. Used to update the UI.
     *
     * @param track   the track to play or update
     * @param monitor indicate if the play should be reported to {@link PlayerRouterService}.
     */
    public void playTrack(final SoundsTrack track, final boolean monitor) {
        // playTrack updates the notification for a track. Calls made after onDestroy are ignored.
        if (!this.started) {
            return;
        }

        String logSuffix = "using default cover";

        // play notification icons
        final Uri uri = track.getBigOrDefaultArtwork();
        // This comparison happens before this.track is overwritten, and it is true on the first
        // call because no track is stored yet.
        final boolean playingNews = !track.equals(this.track);
        // Monitor
        this.track = track;
        // Only the controller's calls ask for monitoring. showIcons passes false, so redrawing
        // after a cover load does not report the same play again.
        if (monitor) {
            Log.debug(logTag, "Monitor music played");
            final Intent intent = PlayerRouterService.newIntent(this, track);
            this.startService(intent);
        }

        if (uri != null) {

            // Load bitmap, the notification is displayed once the icons are ready
            logSuffix = "with expected bitmap";
            // For a new track the method returns without a notification, and CoverTarget later
            // calls back here with the same track, which then reaches updateNotification. For the
            // same track, the icons already computed are reused.
            if (playingNews) {
                Log.debug(logTag, "Loading image " + uri + " from " + track);
                this.coverTarget = new CoverTarget(track);
                this.picasso
                        .load(uri)
                        .placeholder(this.placeholderDrawable)
                        .into(this.coverTarget);
                return;
            }

        } else {

            // Use the default assets
            this.largeIcon = this.defaultLargeIcon;
            this.smallIcon = this.defaultSmallIcon;
        }

        // Display the notification with the current icons
        Log.debug(logTag, "Start playing " + track.title + " " + logSuffix);
        this.updateNotification(true);
    }

    /**
     * Show the notification in paused state.
     */
    public void pause() {
        Log.debug(logTag, "pause music");
        // This only redraws the notification with the play button. Pausing the actual playback is
        // done by the controller.
        this.updateNotification(false);
    }

    /**
     * Remove the foreground notification and stop the service.
     */
    public void stopPlayback() {
        Log.debug(logTag, "Stop playing" + (this.foreground ? " and notification" : ""));
        // Only a foreground service has a notification to remove, and the track is cleared only in
        // that case. A later playTrack then counts any track as new.
        if (this.foreground) {
            this.foreground = false;
            this.track = null;
            this.stopForeground(true);
        }
        // stopSelf is called whether or not the service was in the foreground.
        this.stopSelf();
    }

    /**
     * sendStatus broadcasts the player status to clients on the client action, tagged as STATUS.
     */
    public void sendStatus(final PlayerStatus status) {
        final Intent intent = this.createClientIntent();
        intent.putExtra("com.syvinix.soundsapp.player.service.status", status);
        this.sendCommandBroadcast(Command.STATUS, intent);
    }

    /**
     * The current progress and its maximum go in separate extras, for clients that draw a progress
     * bar.
     */
    public void sendProgress(final int progress, final int maxValue) {
        final Intent intent = this.createClientIntent();
        intent.putExtra("com.syvinix.soundsapp.player.service.progress", progress);
        intent.putExtra("com.syvinix.soundsapp.player.service.duration", maxValue);
        this.sendCommandBroadcast(Command.PROGRESS, intent);
    }

    /**
     * The message travels in the standard EXTRA_TEXT extra, tagged as ERROR.
     */
    public void sendError(final String message) {
        final Intent intent = this.createClientIntent();
        intent.putExtra(Intent.EXTRA_TEXT, message);
        this.sendCommandBroadcast(Command.ERROR, intent);
    }

    /**
     * Update the notification or start foreground if not managed yet. A notification must be send
     * to the bar to turn the service into foreground.
     */
    private void updateNotification(final boolean playing) {
        // The first call turns the service into a foreground service, and later calls replace that
        // same notification.
        if (this.started) {
            if (!this.foreground) {

                this.foreground = true;
                // Id 42 is shared by startForeground and both notify calls, so each update
                // replaces the foreground notification instead of adding another.
                this.startForeground(42, this.buildNotification(true));

            } else {

                try {
                    this.notificationManager.notify(42, this.buildNotification(playing));

                } catch (final Exception e) {

                    // Fallback using default assets when the other fail
                    try {
                        Log.error(logTag, "Error while update notification: " + e.toString(), e);
                        // If building or posting fails, the icons are reset to the defaults and
                        // posting is tried once more. A second failure is only logged, and the
                        // defaults stay in place for later updates.
                        this.largeIcon = this.defaultLargeIcon;
                        this.smallIcon = this.defaultSmallIcon;
                        this.notificationManager.notify(42, this.buildNotification(playing));
                    } catch (final Exception throwable) {
                        Log.error(logTag, "show notification error: " + throwable.getMessage(), throwable);
                    }
                }
            }
        }
    }

    private Intent createClientIntent() {
        // Clients listen on the client action. The service's own receiver filters only on the
        // server action, so it never receives these broadcasts.
        return new Intent("com.syvinix.soundsapp.player.service.client");
    }

    private void sendCommandBroadcast(final Command command, final Intent intent) {
        if (!this.started) {
            return;
        }

        // The command name uses the same extra key as incoming commands, so clients can parse it
        // with Command.valueOf.
        intent.putExtra("com.syvinix.soundsapp.player.service.command", command.name());
        // PROGRESS broadcasts are left out of the debug log. Every other command is logged.
        if (!command.equals(Command.PROGRESS)) {
            Log.debug(logTag, "Send command " + command + " to clients");
        }

        try {
            this.sendBroadcast(intent);
        } catch (final Exception e) {
            Log.error(logTag, "Error with send broadcast: " + e, e);
        }
    }

    /**
     * Build the notification and its actions. We define here, the action that can be made
     * by the user, from within the notification area, while the player is running.
     *
     * @param playing When true the remote view display the pause button
     */
    private Notification buildNotification(final boolean playing) {
        // Without a track, both texts fall back to "Unknown" and a warning is logged.
        String title = "Unknown";
        String artist = "Unknown";
        if (this.track != null) {
            title = this.track.title;
            artist = this.track.getArtistName();
        } else {
            Log.warn(logTag, "Building notification with playing: " + playing + " and without track :(");
        }
        Log.debug(logTag, "Create new notification");

        // Notification remote view custom view
        final RemoteViews remoteView = new RemoteViews(this.getPackageName(), R.layout.notification_player);
        // The compact view shows the large icon in its cover slot.
        this.bindRemoteViews(title, artist, this.largeIcon, remoteView, playing, false);

        final RemoteViews bigRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_player_big);
        // The expanded view binds the small icon to the shared cover id, then puts the large icon
        // into its own big cover slot.
        this.bindRemoteViews(title, artist, this.smallIcon, bigRemoteView, playing, true);
        bigRemoteView.setImageViewBitmap(R.id.notification_player_cover_big, this.largeIcon);

        // Big view specific controls
        bigRemoteView.setOnClickPendingIntent(R.id.notification_player_big_previous, Command.PREVIOUS.buildPending(this.getApplicationContext()));
        bigRemoteView.setViewVisibility(
                R.id.notification_player_big_previous,
                this.track != null && this.track.hasUndefinedDuration() ? View.GONE : View.VISIBLE
        );

        final Context applicationContext = this.getApplicationContext();
        final Class activityClass = MusicPlayerActivity.class;
        final Intent intent = new Intent(this, activityClass);
        // TaskStackBuilder adds the parent activities declared for MusicPlayerActivity, so back
        // navigation from the opened player goes through them.
        final TaskStackBuilder builder = TaskStackBuilder.create(this);
        final PendingIntent pendingIntent = builder
                .addParentStack(activityClass)
                .addNextIntent(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // The middle action mirrors the remote views: while playing it shows pause and sends
        // PAUSE, otherwise it shows play and sends PLAY.
        final int oreoIconId = playing ? R.drawable.ic_notification_pause_2 : R.drawable.ic_notification_play;
        final Notification notification = new NotificationCompat.Builder(this, "Player")
                .setSmallIcon(R.drawable.ic_full_player_logo)
                .setContentTitle(title)
                .setContentText(artist)
                .setColor(this.getResources().getColor(R.color.white))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setContent(remoteView)
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setLargeIcon(this.largeIcon)
                .setOngoing(true)
                // Add big action buttons
                .addAction(R.drawable.ic_notification_previous_2, "",
                        Command.PREVIOUS.buildPending(applicationContext))
                .addAction(oreoIconId, "",
                        (playing ? Command.PAUSE : Command.PLAY).buildPending(applicationContext))
                .addAction(R.drawable.ic_notification_next_2, "",
                        Command.NEXT.buildPending(applicationContext))
                .build();

        // Set the big content view directly on the notification
        notification.bigContentView = bigRemoteView;

        return notification;
    }

    /**
     * bindRemoteViews fills the widgets shared by the compact and expanded layouts. The big flag
     * only selects the larger play and pause drawables.
     */
    private void bindRemoteViews(final String title,
                                 final String artist,
                                 final Bitmap largeIcon,
                                 final RemoteViews remoteView,
                                 final boolean playing,
                                 final boolean big) {
        final Context applicationContext = this.getApplicationContext();

        // Remote view custom controls
        remoteView.setTextViewText(R.id.notification_player_title, title);
        remoteView.setTextViewText(R.id.notification_player_artist, artist);
        remoteView.setImageViewBitmap(R.id.notification_player_cover, largeIcon);
        remoteView.setOnClickPendingIntent(R.id.notification_player_next, Command.NEXT.buildPending(applicationContext));
        // Next is hidden for tracks with an undefined duration, matching how previous is handled
        // in buildNotification.
        remoteView.setViewVisibility(
                R.id.notification_player_next,
                this.track != null && this.track.hasUndefinedDuration() ? View.GONE : View.VISIBLE
        );
        // Stop appears in both layouts and sends STOP, which handleCommand forwards to the
        // controller.
        remoteView.setOnClickPendingIntent(R.id.notification_player_stop, Command.STOP.buildPending(applicationContext));
        if (big) {

            final int oreoIconId = playing ? R.drawable.ic_notification_pause_2_big : R.drawable.ic_notification_play_big;
            remoteView.setImageViewResource(R.id.notification_player_play, oreoIconId);

        } else {

            final int oreoIconId = playing ? R.drawable.ic_notification_pause_2 : R.drawable.ic_notification_play;
            remoteView.setImageViewResource(R.id.notification_player_play, oreoIconId);
        }

        // The button toggles: while playing, a tap sends PAUSE, otherwise it sends PLAY.
        remoteView.setOnClickPendingIntent(R.id.notification_player_play,
                (playing ? Command.PAUSE : Command.PLAY).buildPending(applicationContext));
    }

    /**
     * handleCommand turns a broadcast bundle into a controller call. A null bundle or a bad
     * command name throws, and CommandReceiver catches and logs it.
     */
    private void handleCommand(final Bundle extras) {
        if (!this.started) {
            return;
        }

        // A bundle carrying a token is treated as a token update only, and any command in it is
        // ignored.
        if (extras.containsKey("com.syvinix.soundsapp.player.service.sp.token")) {
            Log.debug(logTag, "Forward intent with SP token");
            this.playbackController.setSpotifyToken((SpotifyToken) extras.getParcelable("com.syvinix.soundsapp.player.service.sp.token"));
            return;
        }
        // A missing name makes valueOf throw NullPointerException, and an unknown name makes it
        // throw IllegalArgumentException. Both propagate to CommandReceiver.
        final Command command = Command.valueOf(extras.getString("com.syvinix.soundsapp.player.service.command"));
        int progress;
        Log.debug(logTag, "Handle command " + command);
        switch (command) {
            case START:
                this.startTrack(extras);
                break;
            case PLAY:
                this.playbackController.resume();
                break;
            case PAUSE:
                this.playbackController.pause();
                break;
            case SEEK_TO:
                progress = extras.getInt("com.syvinix.soundsapp.player.service.progress");
                this.playbackController.seekTo(progress);
                break;
            case STOP:
                this.playbackController.stop();
                break;
            case PREVIOUS:
                this.playbackController.previous();
                break;
            case NEXT:
                this.playbackController.next();
                break;
            case STATUS:
                this.playbackController.refreshStatus();
                break;
            // PROGRESS and ERROR land here, since only the service sends them.
            default:
                Log.warn(logTag, "Not supported command");
                break;
        }
    }

    /**
     * startTrack passes the track, its set id and its index to the controller. A missing
     * parcelable arrives as null, and a missing index arrives as 0 from Bundle.getInt.
     */
    private void startTrack(final Bundle extras) {
        final SoundsTrack track = (SoundsTrack) extras.getParcelable("com.syvinix.soundsapp.player.service.track");
        final TrackSetId trackSetId = (TrackSetId) extras.getParcelable("com.syvinix.soundsapp.player.service.provider_id");
        final int tracksIdx = extras.getInt("com.syvinix.soundsapp.player.service.tracks_idx");
        this.playbackController.playTrack(track, trackSetId, tracksIdx);
    }

    class CommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // IllegalArgumentException, mostly an unknown command name, is logged as an unknown
            // intent. Any other RuntimeException, such as null extras, is logged as invalid, so
            // one bad broadcast cannot crash the service.
            try {
                PlayerService.this.handleCommand(intent.getExtras());
            } catch (final IllegalArgumentException e) {
                Log.error(logTag, "Unknown intent " + intent, e);
            } catch (final RuntimeException e) {
                Log.error(logTag, "Invalid intent", e);
            }
        }
    }

    /**
     * CoverTarget is a Picasso target tied to one track. Each callback first drops its result if
     * the service has since moved on to a different track.
     */
    class CoverTarget implements Target {

        private final SoundsTrack track;
        /**
         * This holds the running icon task and is cleared once the icons have been shown.
         */
        private AsyncTask<Void, Void, Void> iconTask;

        CoverTarget(final SoundsTrack track) {
            this.track = track;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {

            // The user may have switched tracks while the image loaded, and then this cover must
            // not replace the current icons.
            if (!this.track.equals(PlayerService.this.track)) {

                Log.debug(logTag, "Useless loading bitmap for " + this.track + ", current is " + PlayerService.this.track);
                return;
            }

            // Scaling runs off the main thread. AsyncTask then delivers onPostExecute on the main
            // thread, where the service fields are written.
            this.iconTask = new AsyncTask<Void, Void, Void>() {

                private Bitmap smallBitmap;
                private Bitmap largeBitmap;

                @Override
                protected Void doInBackground(final Void... params) {

                    // The small icon comes from the middle half of the cover. For a 600x600 cover
                    // the crop starts at row 150 and is 600x300, before it is scaled to the small
                    // size.
                    final int height = bitmap.getHeight();
                    final int width = bitmap.getWidth();
                    this.largeBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            PlayerService.this.largeIconWidth,
                            PlayerService.this.largeIconHeight,
                            true
                    );

                    // Generate small icon from the middle half of the cover
                    final Bitmap cropBitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            height / 4,
                            width,
                            height / 2
                    );
                    // The small icon is scaled without filtering, unlike the large one above,
                    // which uses filtering.
                    this.smallBitmap = Bitmap.createScaledBitmap(
                            cropBitmap,
                            PlayerService.this.smallIconWidth,
                            PlayerService.this.smallIconHeight,
                            false
                    );

                    // Indicate that the crop is no more needed
                    cropBitmap.recycle();
                    Log.debug(logTag, String.format(
                            "Generated icons: %sx%s %sx%s from %sx%s",
                            this.largeBitmap.getWidth(),
                            this.largeBitmap.getHeight(),
                            this.smallBitmap.getWidth(),
                            this.smallBitmap.getHeight(),
                            width,
                            height
                    ));

                    return null;
                }

                @Override
                protected void onPostExecute(final Void result) {
                    // This runs on the main thread once doInBackground has finished.
                    this.onGenerated(result);
                }

                protected void onGenerated(final Void result) {

                    // The track is checked again because it can change while the background
                    // scaling runs.
                    if (!CoverTarget.this.track.equals(PlayerService.this.track)) {

                        Log.debug(logTag, "Useless converted bitmaps for "
                                + CoverTarget.this.track + ", current is " + PlayerService.this.track);
                        return;
                    }
                    Log.debug(logTag, "Loaded bitmap for " + CoverTarget.this.track);
                    CoverTarget.this.showIcons(this.largeBitmap, this.smallBitmap);

                    // No more need
                    CoverTarget.this.iconTask = null;
                    PlayerService.this.coverTarget = null;
                }
            };

            // Generate the icons in background
            this.iconTask.execute();
        }

        @Override
        public void onBitmapFailed(final Drawable errorDrawable) {
            // On failure the notification still appears, with the default icons.
            if (!this.track.equals(PlayerService.this.track)) {

                Log.debug(logTag, "Useless loading bitmap for " + this.track + ", current is " + PlayerService.this.track);
                return;
            }

            // Display default bitmap
            Log.warn(logTag, "Loaded bitmap failed for " + this.track);
            this.showIcons(PlayerService.this.defaultLargeIcon, PlayerService.this.defaultSmallIcon);
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
            // This is called before the image arrives. Showing the defaults now puts a
            // notification up at once instead of waiting for the download.
            if (!this.track.equals(PlayerService.this.track)) {

                Log.debug(logTag, "Useless loading bitmap for " + this.track + ", current is " + PlayerService.this.track);
                return;
            }

            // Display default bitmap while loading
            Log.debug(logTag, "Prepare assets for loading bitmap for " + this.track);
            this.showIcons(PlayerService.this.defaultLargeIcon, PlayerService.this.defaultSmallIcon);
        }

        /**
         * showIcons stores the icons, then redraws through playTrack or pause. Because this.track
         * already equals the current track, playTrack skips the cover load and goes straight to
         * updateNotification.
         */
        private void showIcons(final Bitmap largeBitmap, final Bitmap smallBitmap) {
            if (!PlayerService.this.started) {
                return;
            }
            Log.debug(logTag, "Displaying " + largeBitmap + " and " + smallBitmap);

            // Display bitmap
            PlayerService.this.largeIcon = largeBitmap;
            PlayerService.this.smallIcon = smallBitmap;

            // Already playing, or asked to pause
            if (PlayerService.this.playbackController.isPlaying()) {
                PlayerService.this.playTrack(this.track, false);

            } else {
                PlayerService.this.pause();
            }
        }
    }
}
