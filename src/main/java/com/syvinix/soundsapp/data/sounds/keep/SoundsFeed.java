package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import unnamed.EqualityUtils;
import unnamed.ToStringBuilder;

// A feed item of the Sounds API.
public class SoundsFeed {
    /**
     * Expected values of action; the feed only annotates the field and never checks it against
     * these.
     */
    public static final String FEED_ACTION_SHARE = "share";
    public static final String FEED_ACTION_LIKE = "like";

    // Time when operation occurred
    @SerializedName(value = "created_at")
    public final String createdAt;

    // Action that was done
    @FeedAction
    public final String action;

    // User that was involved in the feed item
    public final SoundsUser user;

    // The reference of the involved object
    public final SoundsTrack track;

    public SoundsFeed(String createdAt, String action, SoundsUser user, SoundsTrack track) {
        this.createdAt = createdAt;
        this.action = action;
        this.user = user;
        this.track = track;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(getClass())
                .add("createdAt", createdAt)
                .add("action", action)
                .add("user", user)
                .add("track", track)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        // User and track are compared through their own equals, so a SoundsRank user only equals
        // another SoundsRank with the same rank and score.
        return obj instanceof SoundsFeed &&
                EqualityUtils.equal(createdAt, ((SoundsFeed)obj).createdAt) &&
                EqualityUtils.equal(action, ((SoundsFeed)obj).action) &&
                EqualityUtils.equal(user, ((SoundsFeed)obj).user) &&
                EqualityUtils.equal(track, ((SoundsFeed)obj).track);
    }

    @Override
    public int hashCode() {
        return EqualityUtils.hash(createdAt, action, user, track);
    }

    // Marks a value taken from the FEED_ACTION_ constants
    public @interface FeedAction {
    }
}
