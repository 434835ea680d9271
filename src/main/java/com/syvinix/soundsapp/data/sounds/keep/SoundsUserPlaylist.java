/*
 * Maps a user's playlist response: the user, the items they liked, shared and played, and their
 * top artists. Each PlaylistItem wraps a SoundsTrack. Playlist and getLikesTrackSet unwrap those
 * tracks, drop the ones whose source is not recognised, and turn the rest into a TrackSet through
 * toTrack.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.user.SoundsUser;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ListFunctions;
import rx.functions.Func1;

public class SoundsUserPlaylist {

    @SerializedName("user")
    SoundsUser user;

    @SerializedName("likes")
    List<PlaylistItem> likes;

    @SerializedName("shares")
    List<PlaylistItem> shares;

    @SerializedName("plays")
    List<PlaylistItem> plays;

    @SerializedName("artists")
    List<SoundsArtist> topArtist;

    public SoundsUser getUser() {
        return user;
    }

    public List<SoundsArtist> getTopArtist() {
        return topArtist;
    }

    public class Playlist {

        public String title;
        public List<SoundsTrack> items;
        public TrackSetId trackSetId;

        /**
         * Stores only the unwrapped tracks, not the items; a track is kept when
         * Source.valueOf(upper-cased source, null) returns non-null.
         */
        public Playlist(String title, List<PlaylistItem> items, TrackSetId trackSetId) {
            this.title = title;
            this.items = ListFunctions.filter(ListFunctions.map(items, new Func1<PlaylistItem, SoundsTrack>() {
                @Override
                public SoundsTrack call(PlaylistItem playlistItem) {
                    return playlistItem.track;
                }
            }), new Func1<SoundsTrack, Boolean>() {
                @Override
                public Boolean call(SoundsTrack track) {
                    // track.source must be non-null here, because toUpperCase is called on it.
                    return Source.valueOf(track.source.toUpperCase(), null) != null;
                }
            });
            this.trackSetId = trackSetId;
        }

        /**
         * Builds a new TrackSet on each call, converting every kept track with toTrack.
         */
        public TrackSet getTrackSet() {
            return new TrackSet(trackSetId,
                    ListFunctions.map(items, new Func1<SoundsTrack, Track>() {
                        @Override
                        public Track call(SoundsTrack soundsTrack) {
                            return soundsTrack.toTrack();
                        }
                    })
            );
        }
    }

    public class PlaylistItem {

        @SerializedName("track")
        public SoundsTrack track;

        @SerializedName("type")
        public String type;
    }


    /**
     * Check this before getLikesTrackSet, which filters likes without a null check.
     */
    public boolean hasLikes() {
        return likes != null && !likes.isEmpty();
    }

    public TrackSet getLikesTrackSet() {
        // Needs user to be set, since the TrackSetId is built from the user's id.
        TrackSetId trackSetId = TrackSetId.b(user.getId());
        List<Track> tracks = new ArrayList<>();
        // Likes are filtered with Source.isValid instead of the valueOf check that Playlist uses,
        // then each is converted. Copying into a new list gives the TrackSet a list of its own.
        tracks.addAll(
                ListFunctions.map(ListFunctions.filter(likes, new Func1<PlaylistItem, Boolean>() {
                    @Override
                    public Boolean call(PlaylistItem playlistItem) {
                        return Source.isValid(playlistItem.track.source);
                    }
                }), new Func1<PlaylistItem, Track>() {
                    @Override
                    public Track call(PlaylistItem playlistItem) {
                        return playlistItem.track.toTrack();
                    }
                })
        );
        return new TrackSet(trackSetId, tracks);
    }
}
