/*
 * Holds a Spotify user's id, display name and email, with value equality over all three fields for
 * comparisons and hash keys.
 */
package com.syvinix.soundsapp.data.music.spotify.api.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

/**
 * Model for a Spotify user.
 *
 * Current user profile responses are parsed into this model, as are playlist owners.
 */
public class SpotifyUser {

    public final String id;
    /**
     * Gson fills this field from the JSON key display_name, while the other fields map by their
     * own names.
     */
    @SerializedName("display_name")
    public final String displayName;
    public final String email;

    public SpotifyUser(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    @Override
    public String toString() {
        return new ObjectsHelper.ToStringer(getClass())
                .add("id", id)
                .add("displayName", displayName)
                .add("email", email)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SpotifyUser)) {
            return false;
        }
        SpotifyUser other = (SpotifyUser) obj;
        // All three fields must match, so a user with the same id but a different email counts as
        // a different user.
        return ObjectsHelper.equal(id, other.id) && ObjectsHelper.equal(displayName, other.displayName)
                && ObjectsHelper.equal(email, other.email);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so users that are equal always produce the same hash.
        return ObjectsHelper.hashCode(id, displayName, email);
    }
}
