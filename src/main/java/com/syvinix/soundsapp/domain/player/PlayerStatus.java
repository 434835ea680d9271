/*
 * Describes the player's state, the playing track, its track set and the track's index within that
 * set, on top of the progress and duration kept by ProgressStatus. Values are mutable and are
 * moved between components as Parcelables. The state enum travels as its ordinal, and the Parcel
 * constructor reads fields back in exactly the order writeToParcel writes them. equals and
 * hashCode combine the parent's progress and duration with the four fields here.
 */
package com.syvinix.soundsapp.domain.player;

import android.os.Parcel;

import com.syvinix.soundsapp.common.ObjectsHelper;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

public final class PlayerStatus extends ProgressStatus {

    /**
     * Constants are sent as their ordinal in writeToParcel, so reordering or inserting values
     * changes what existing parcels decode to.
     */
    public enum State {
        PLAYING, PAUSED, STOPPED, BUFFERING
    }

    private SoundsTrack track;
    private State state;
    private TrackSetId trackSetId;
    private int currentTrackIdx;

    /**
     * Starts STOPPED with no track or set, index 0, and progress and duration at the -1 defaults
     * from ProgressStatus.
     */
    public PlayerStatus() {
        state = State.STOPPED;
    }

    public PlayerStatus(State state,
                        int progress,
                        int duration,
                        SoundsTrack track,
                        TrackSetId trackSetId,
                        int currentTrackIdx) {
        super(progress, duration);
        this.state = state;
        this.track = track;
        this.trackSetId = trackSetId;
        this.currentTrackIdx = currentTrackIdx;
    }

    public PlayerStatus(State state,
                        SoundsTrack track,
                        TrackSetId trackSetId,
                        int currentTrackIdx) {
        // Leaves progress and duration at -1 for callers that know the track but not its timing.
        this(state, -1, -1, track, trackSetId, currentTrackIdx);
    }

    public PlayerStatus(PlayerStatus playerStatus) {
        // Copies field values only; track and trackSetId are the same object references as in the
        // source status.
        this(
                playerStatus.getState(),
                playerStatus.getProgress(),
                playerStatus.getDuration(),
                playerStatus.getTrack(),
                playerStatus.getTrackSetId(),
                playerStatus.getCurrentTrackIdx()
        );
    }

    @Override
    public String toString() {
        // Merges the parent's progress and duration entries through addAll; trackSetId is printed
        // under the label providerId.
        return new ObjectsHelper.ToStringer(getClass())
                .add("state", state)
                .addAll(super.toStringer())
                .add("track", track)
                .add("providerId", trackSetId)
                .add("currentTrackIdx", currentTrackIdx)
                .toString();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PlayerStatus)) return false;
        PlayerStatus status = (PlayerStatus) object;
        return super.equals(object)
                && ObjectsHelper.equal(this.state, status.state)
                && ObjectsHelper.equal(this.track, status.track)
                && ObjectsHelper.equal(this.trackSetId, status.trackSetId)
                && ObjectsHelper.equal(this.currentTrackIdx, status.currentTrackIdx);
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hash(super.hashCode(), state, track, trackSetId, currentTrackIdx);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public SoundsTrack getTrack() {
        return track;
    }

    public void setTrack(SoundsTrack track) {
        this.track = track;
    }

    public TrackSetId getTrackSetId() {
        return trackSetId;
    }

    public int getCurrentTrackIdx() {
        return currentTrackIdx;
    }

    public void setCurrentTrackIdx(int currentTrackIdx) {
        this.currentTrackIdx = currentTrackIdx;
    }

    public static final Creator<PlayerStatus> CREATOR = new Creator<PlayerStatus>() {
        public PlayerStatus createFromParcel(Parcel source) {
            return new PlayerStatus(source);
        }

        public PlayerStatus[] newArray(int size) {
            return new PlayerStatus[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        // A null state is written as -1 and restored as null. Example: PAUSED is written as 1 and
        // read back as values()[1].
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeInt(this.progress);
        dest.writeInt(this.duration);
        // Track and set id are nested Parcelables written with flags 0; the reader must supply
        // their class loaders to rebuild them.
        dest.writeParcelable(this.track, 0);
        dest.writeParcelable(this.trackSetId, 0);
        dest.writeInt(this.currentTrackIdx);
    }

    private PlayerStatus(Parcel in) {
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : PlayerStatus.State.values()[tmpState];
        this.progress = in.readInt();
        this.duration = in.readInt();
        this.track = in.readParcelable(SoundsTrack.class.getClassLoader());
        this.trackSetId = in.readParcelable(TrackSetId.class.getClassLoader());
        this.currentTrackIdx = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
