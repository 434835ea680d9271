/*
 * Talks to PlayerService through broadcasts rather than a bound connection. start or startTrack
 * registers a ServiceReceiver for the client action and starts the service, optionally with a
 * Spotify token. After that, each command method builds an intent on the server action and
 * broadcasts it within the app's own package. Replies are decoded by ServiceReceiver and passed to
 * the current listener as status, progress or error callbacks. The receiver field doubles as the
 * connected flag: commands sent before connecting, or after disconnect or a reported error, are
 * logged and dropped.
 */
package com.syvinix.soundsapp.domain.player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.ui.player.service.PlayerService;

import javax.inject.Inject;

public class PlayerServiceClient {

    private static final String LOG_TAG = Log.makeTag(PlayerServiceClient.class);

    private final Context context;
    private PlayerServiceClientListener listener;
    private ServiceReceiver receiver;

    @Inject
    public PlayerServiceClient(Context context) {
        // Keeps the application context rather than the one passed in, so the receiver is
        // registered and unregistered on the same long-lived context.
        this.context = context.getApplicationContext();
    }

    /*
        Public static
     */

    public static class IntentSendException extends RuntimeException {

        /**
         * The intent whose broadcast failed, kept so toString can include its command, track and
         * set extras.
         */
        public final Intent intent;

        public IntentSendException(Throwable e, Intent intent) {
            super(e);
            this.intent = intent;
        }

        @Override
        public String toString() {
            return "With intent=" + describeIntent(intent) + ", " + super.toString();
        }
    }

    public static class ServiceErrorException extends RuntimeException {

        public ServiceErrorException(String message) {
            super(message);
        }
    }

    /**
     * Callbacks for the messages sent by the service
     */

    public interface PlayerServiceClientListener {

        void onStatus(PlayerStatus status);

        void onProgress(int progress, int duration);

        void onError(Exception exception);
    }

    /*
        Public
     */

    /**
     * Start the service and connect for messages. Send the token if
     * available.
     */
    public void start(PlayerServiceClientListener listener,
                      @Nullable SpotifyToken spotifyToken) {
        connect(listener, new Intent(context, PlayerService.class), spotifyToken);
    }

    /**
     * Start the service on the given track and connect for messages. Send the
     * token if available.
     */
    public void startTrack(final PlayerServiceClientListener listener,
                           @NonNull final SoundsTrack track,
                           @NonNull final TrackSetId id,
                           final int index,
                           @Nullable final SpotifyToken spotifyToken) {
        // Track, set id and index ride on the start intent itself, so the service receives them
        // together with any token in one startService call.
        connect(listener, putTrackExtras(new Intent(context, PlayerService.class), track, id, index), spotifyToken);
    }

    /**
     * @return true if connected to the service
     */
    public boolean isSetup() {
        return receiver != null;
    }

    /**
     * Disconnect from the service.
     */
    public void disconnect() {
        // Unregisters only when registered, so repeated calls do nothing more than clear the
        // listener; afterwards send drops every command until start runs again.
        if (receiver != null) {
            Log.debug(LOG_TAG, "Unregister");
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }

    /*
        Send commands
    */

    /**
     * Start the given track in the given provider at the given index.
     */
    public void sendStart(final @NonNull SoundsTrack track,
                          final TrackSetId id,
                          final int index) {
        // Unlike startTrack, this goes by broadcast to an already running service and is dropped
        // if the client is not connected.
        send(putTrackExtras(commandIntent(PlayerService.Command.START), track, id, index));
    }

    public void play() {
        send(commandIntent(PlayerService.Command.PLAY));
    }

    public void pause() {
        send(commandIntent(PlayerService.Command.PAUSE));
    }

    public void seekTo(int progress) {
        send(commandIntent(PlayerService.Command.SEEK_TO)
                .putExtra("com.syvinix.soundsapp.player.service.progress", progress));
    }

    public void previous() {
        send(commandIntent(PlayerService.Command.PREVIOUS));
    }

    public void next() {
        send(commandIntent(PlayerService.Command.NEXT));
    }

    public void stop() {
        send(commandIntent(PlayerService.Command.STOP));
    }

    /*
        Send Spotify events
     */

    /**
     * Send a Spotify Token to the service.
     */
    public void sendToken(SpotifyToken token) {
        // Token intents carry no command extra, only the token, on the same server action as
        // commands.
        send(new Intent("com.syvinix.soundsapp.player.service.server")
                .putExtra("com.syvinix.soundsapp.player.service.sp.token", token));
    }

    /*
        Private
     */

    /**
     * Connect to the service with the given intent
     */
    private void connect(PlayerServiceClientListener listener, Intent startIntent, @Nullable SpotifyToken spotifyToken) {
        // Register the receiver
        this.listener = listener;
        // When already registered, only the listener is replaced: the service is not started
        // again, and the given intent, including any token or track extras, is discarded.
        if (receiver != null) {
            Log.info(LOG_TAG, "Already setup");
            return;
        }
        receiver = new ServiceReceiver();
        // Only broadcasts with the client action reach this receiver; it stays registered until
        // disconnect.
        context.registerReceiver(receiver, new IntentFilter("com.syvinix.soundsapp.player.service.client"));

        // Start the service
        if (spotifyToken != null) {
            // The token is attached only when present, under the same key that sendToken uses.
            startIntent.putExtra("com.syvinix.soundsapp.player.service.sp.token", spotifyToken);
        }
        Log.debug(LOG_TAG, "Connect to music player service with intent: " + describeIntent(startIntent));
        context.startService(startIntent);
    }

    private Intent commandIntent(PlayerService.Command command) {
        // The command is sent by enum name, and ServiceReceiver decodes replies with valueOf, so
        // both sides depend on matching constant names.
        return new Intent("com.syvinix.soundsapp.player.service.server")
                .putExtra("com.syvinix.soundsapp.player.service.command", command.name());
    }

    private Intent putTrackExtras(Intent intent,
                                  SoundsTrack track,
                                  TrackSetId id,
                                  int index) {
        return intent
                .putExtra("com.syvinix.soundsapp.player.service.track", track)
                .putExtra("com.syvinix.soundsapp.player.service.provider_id", id)
                .putExtra("com.syvinix.soundsapp.player.service.tracks_idx", index);
    }

    /**
     * Send an intent to the player service, if connected.
     */
    private void send(Intent intent) {
        // A null receiver means start has not run or the client has disconnected.
        if (receiver == null) {
            Log.warn(LOG_TAG, "Not setup, can't send " + describeIntent(intent));
            return;
        }

        try {
            // Restricting the broadcast to this app's package keeps it from being delivered to
            // receivers in other apps.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // A failed broadcast reaches the listener as an IntentSendException and then
            // disconnects the client.
            handleError(new IntentSendException(e, intent));
        }
    }

    /**
     * Describe an intent with its command, track and set extras.
     */
    private static String describeIntent(Intent intent) {
        // Example: a PLAY command intent is described as the intent's own string followed by ",
        // command: PLAY"; track and setId are appended only when those extras exist.
        return intent
                + (intent.hasExtra("com.syvinix.soundsapp.player.service.command")
                ? (", command: " + intent.getStringExtra("com.syvinix.soundsapp.player.service.command")) : "")
                + (intent.hasExtra("com.syvinix.soundsapp.player.service.track")
                ? (", track: " + intent.getParcelableExtra("com.syvinix.soundsapp.player.service.track")) : "")
                + (intent.hasExtra("com.syvinix.soundsapp.player.service.provider_id")
                ? (", setId: " + intent.getParcelableExtra("com.syvinix.soundsapp.player.service.provider_id")) : "");
    }

    /**
     * Route an error to the listener and disconnect
     */
    private void handleError(Exception exception) {
        // The listener is called before disconnect because disconnect sets it to null.
        listener.onError(exception);
        disconnect();
    }

    /*
        Listening service messages
     */

    class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                // Without the app's class loader the Bundle could not rebuild app Parcelables such
                // as PlayerStatus from the extras.
                extras.setClassLoader(PlayerServiceClient.this.context.getClassLoader());
                // A missing command defaults to the empty string, which valueOf rejects with
                // IllegalArgumentException; that, like any unknown name, ends in the catch below
                // and is only logged.
                PlayerService.Command command = PlayerService.Command.valueOf(
                        extras.getString("com.syvinix.soundsapp.player.service.command", ""));
                switch (command) {
                    case STATUS:
                        final PlayerStatus status = extras.getParcelable("com.syvinix.soundsapp.player.service.status");
                        listener.onStatus(status);
                        break;
                    case PROGRESS:
                        listener.onProgress(extras.getInt("com.syvinix.soundsapp.player.service.progress"),
                                extras.getInt("com.syvinix.soundsapp.player.service.duration"));
                        break;
                    case ERROR:
                        // An error message from the service is passed on to the listener and also
                        // disconnects this client.
                        handleError(new ServiceErrorException(extras.getString(Intent.EXTRA_TEXT)));
                        break;
                    default:
                        // Command values meant for the service, such as PLAY, are not expected
                        // here and are only logged.
                        Log.warn(LOG_TAG, "Unexpected message from service: " + command);
                        break;
                }
            } catch (Exception e) {
                final String message = "Error while receiving intent in MPClientBroadcastReceiver: " + e.getMessage();
                // Failures here, including exceptions thrown by the listener, are logged and not
                // passed to onError.
                Log.error(LOG_TAG, message, new Exception(message, e));
            }
        }
    }
}
