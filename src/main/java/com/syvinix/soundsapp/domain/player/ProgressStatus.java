/*
 * Holds a playback position and total duration as a mutable Parcelable, with -1 in both when no
 * values were supplied. PlayerStatus extends it, reading the protected fields directly and folding
 * the toStringer output into its own description. Its equals and hashCode compare only these two
 * integers.
 */
package com.syvinix.soundsapp.domain.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvinix.soundsapp.common.ObjectsHelper;

public class ProgressStatus implements Parcelable, ObjectsHelper.ToStringeable {

    /**
     * -1 is the value kept when no constructor argument sets it, as with the no-argument
     * constructor.
     */
    protected int progress = -1;
    protected int duration = -1;

    public ProgressStatus() {

    }

    public ProgressStatus(int progress,
                          int duration) {
        this.progress = progress;
        this.duration = duration;
    }


    /*
        Public methods
     */

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public ObjectsHelper.ToStringer toStringer() {
        // Returns the builder rather than a string, so subclasses can add these two entries to
        // their own output.
        return new ObjectsHelper.ToStringer(getClass())
                .add("progress", this.progress)
                .add("duration", this.duration);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ProgressStatus)) return false;
        ProgressStatus status = (ProgressStatus) object;
        return ObjectsHelper.equal(this.progress, status.progress)
                && ObjectsHelper.equal(this.duration, status.duration);
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hash(progress, duration);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public static final Parcelable.Creator<ProgressStatus> CREATOR = new Parcelable.Creator<ProgressStatus>() {
        public ProgressStatus createFromParcel(Parcel source) {
            return new ProgressStatus(source);
        }

        public ProgressStatus[] newArray(int size) {
            return new ProgressStatus[size];
        }
    };

    /**
     * Writes progress, then duration; the Parcel constructor reads them in the same order.
     * PlayerStatus writes these fields itself rather than calling this.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.progress);
        dest.writeInt(this.duration);
    }

    protected ProgressStatus(Parcel in) {
        this.progress = in.readInt();
        this.duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
