package com.syvinix.soundsapp.data.music.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.syvinix.soundsapp.common.ObjectsHelper;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model representing a set of {@link SoundsTrack} hosted by {@link Source}.
 */
public class TrackSet implements Parcelable {

    /**
     * Returns an empty set.
     *
     * @return empty set
     */
    public static TrackSet empty() {
        // The empty set holds an immutable list, so adding tracks to it throws; use createFresh
        // for a mutable one.
        return new TrackSet(TrackSetId.create(TrackSetId.TrackSetType.NONE, Source.SOUNDS, ""),
                    Collections.emptyList());
    }

    private TrackSetId id;
    private List<SoundsTrack> tracks;
    private long creationTime;

    /**
     * Builds a new set.
     *
     * @param id id of the set
     * @param tracks tracks included in the set
     */
    public TrackSet(TrackSetId id, List<SoundsTrack> tracks) {
        this.id = id;
        this.tracks = tracks;
        // Creation time is taken at construction and is not part of equals or hashCode.
        this.creationTime = System.currentTimeMillis();
    }

    /**
     * Builds a new set.
     *
     * @param frozenSet set to create from
     */
    public TrackSet(TrackSet frozenSet) {
        // Shares the same tracks list instead of copying it, so changes to either set's list show
        // in both.
        this.id = frozenSet.id;
        this.tracks = frozenSet.tracks;
        this.creationTime = frozenSet.creationTime;
    }

    /**
     * Returns a new empty library set.
     *
     * @return empty set
     */
    public static TrackSet createFresh() {
        TrackSetId id = TrackSetId.newLibrary();
        return new TrackSet(id, new ArrayList<>());
    }

    @Override
    public String toString() {
        return new ObjectsHelper.ToStringer(getClass())
                .add("id", id)
                .add("tracks", tracks.size())
                .add("creation", creationTime)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof TrackSet)) {
            return false;
        }
        TrackSet other = (TrackSet) obj;
        // Two sets with the same id and tracks are equal even if created at different times.
        return ObjectsHelper.equal(id, other.id) && ObjectsHelper.equal(tracks, other.tracks);
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hashCode(id, tracks);
    }

    //region GETTERS
    @NonNull
    public TrackSetId getId() {
        return id;
    }

    @NonNull
    public List<SoundsTrack> getTracks() {
        return tracks;
    }
    //endregion

    //region ANDROID PARCEL
    public static final Creator<TrackSet> CREATOR = new Creator<TrackSet>() {
        @Override
        public TrackSet createFromParcel(Parcel source) {
            return new TrackSet(source);
        }

        @Override
        public TrackSet[] newArray(int size) {
            return new TrackSet[size];
        }
    };

    public TrackSet(Parcel in) {
        // Reads must follow the order of writeToParcel: id, then tracks, then creation time.
        id = in.readParcelable(TrackSetId.class.getClassLoader());
        tracks = new ArrayList<>();
        // The list is always a new ArrayList here, even if the written set held an immutable list.
        in.readList(tracks, SoundsTrack.class.getClassLoader());
        // Creation time is restored rather than reset, so a parcelled set keeps its original
        // timestamp.
        creationTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order of these writes must match the Parcel constructor.
        dest.writeParcelable(id, 0);
        dest.writeList(tracks);
        dest.writeLong(creationTime);
    }
    //endregion
}
