package com.syvinix.soundsapp.domain.player.router;

import android.support.annotation.NonNull;

import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;

/**
 * Holder for the request types a client sends to the player router.
 */
public final class RouterFromClientEvents {

    public enum RouterMediaAction {
        PLAY, PAUSE, STOP, PREVIOUS, NEXT
    }

    /**
     * Refers to a set only by its id. PlayTracksRequest carries the set itself.
     */
    public static class PlayTrackSetRequest {

        @NonNull
        public final TrackSetId id;
        public final int index;

        /**
         * Create an action to play a TrackSet
         * @param id ID of the set
         * @param index index of the track in the set to play (0 = first track)
         */
        public PlayTrackSetRequest(@NonNull final TrackSetId id,
                                   final int index) {
            this.id = id;
            this.index = index;
        }
    }

    public static class PlayTracksRequest {

        @NonNull
        public final TrackSet trackSet;
        public final int index;

        /**
         * Create an action to play a TrackSet
         * @param trackSet the set to play
         * @param index index of the track in the set to play (0 = first track)
         */
        public PlayTracksRequest(@NonNull final TrackSet trackSet,
                                 final int index) {
            this.trackSet = trackSet;
            this.index = index;
        }
    }

    /**
     * Target position for a seek. No range check is done here.
     */
    public static class SeekRequest {

        public final int progress;

        public SeekRequest(final int progress) {
            this.progress = progress;
        }
    }
}
