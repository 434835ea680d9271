/*
 * Defines the immutable messages the player router sends to its clients: a playback update with
 * track, timing, set and status, a status update with its track set, and a single-constant error
 * marker.
 */
package com.syvinix.soundsapp.domain.player.router;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.player.PlayerStatus;

public final class RouterToClientEvents {

    public enum RouterErrorEvent {
        /**
         * The only constant, so the event carries no detail beyond the fact that an error
         * happened.
         */
        ROUTER_ERROR_EVENT
    }

    public static class PlaybackEvent {

        @Nullable
        public final SoundsTrack track;
        /**
         * Carried as separate fields alongside status, so receivers can read timing even when
         * status is null.
         */
        public final int progress;
        public final int duration;
        @Nullable
        public final TrackSet trackSet;
        @Nullable
        public final PlayerStatus status;

        /**
         * @param track playing track
         * @param progress current progress
         * @param duration full duration
         * @param trackSet trackSet played
         * @param status current status of player
         */
        public PlaybackEvent(@Nullable SoundsTrack track,
                             int progress,
                             int duration,
                             @Nullable TrackSet trackSet,
                             @Nullable PlayerStatus status) {
            this.track = track;
            this.progress = progress;
            this.duration = duration;
            this.trackSet = trackSet;
            this.status = status;
        }
    }

    public static class PlayerStatusEvent {

        @NonNull
        public final PlayerStatus status;

        @Nullable
        public final TrackSet trackSet;

        /**
         * Unlike PlaybackEvent, status here is non-null, while the trackSet may be absent.
         */
        public PlayerStatusEvent(@NonNull PlayerStatus status,
                                 @Nullable TrackSet trackSet) {
            this.status = status;
            this.trackSet = trackSet;
        }
    }
}
