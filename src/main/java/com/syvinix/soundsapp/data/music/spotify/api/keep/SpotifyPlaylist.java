/*
 * Playlist model parsed from Spotify responses that holds the id, name and owner. Equality covers
 * all three fields, so instances can be compared and used as hash keys.
 */
package com.syvinix.soundsapp.data.music.spotify.api.keep;

import com.syvinix.soundsapp.common.ObjectsHelper;

public class SpotifyPlaylist {

    public final String id;
    public final String name;
    public final SpotifyUser owner;

    public SpotifyPlaylist(String id, String name, SpotifyUser owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    @Override
    public String toString() {
        return new ObjectsHelper.ToStringer(getClass())
                .add("id", id)
                .add("name", name)
                .add("owner", owner)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SpotifyPlaylist)) {
            return false;
        }
        SpotifyPlaylist other = (SpotifyPlaylist) obj;
        // The owner check relies on SpotifyUser.equals, so two playlists match only when the
        // owner's id, display name and email also match.
        return ObjectsHelper.equal(id, other.id) && ObjectsHelper.equal(name, other.name)
                && ObjectsHelper.equal(owner, other.owner);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal playlists hash alike.
        return ObjectsHelper.hashCode(id, name, owner);
    }
}
