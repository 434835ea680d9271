/*
 * An immutable banner record that Gson fills from JSON, using SerializedName for the snake_case
 * keys. Instances move between Android components as Parcelables. equals, hashCode and toString
 * all cover the same six fields. writeToParcel and the Parcel constructor must read and write
 * those fields in one fixed order.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

public class SoundsBanner implements Parcelable {

    public final int id;

    @SerializedName("image_url")
    public final String imageUrl;

    public final String message;

    @SerializedName("link_url")
    public final String linkUrl;

    @SerializedName("button_message")
    public final String buttonMessage;

    /**
     * The JSON key is spelled "dismissable", while the field is spelled dismissible; renaming
     * either side of this mapping stops the flag from being read.
     */
    @SerializedName("dismissable")
    public final boolean dismissible;

    public SoundsBanner(int id, String imageUrl, String message,
                        String linkUrl, String buttonMessage, boolean dismissible) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.message = message;
        this.linkUrl = linkUrl;
        this.buttonMessage = buttonMessage;
        this.dismissible = dismissible;
    }

    public String toString() {
        return new ObjectsHelper.ToStringer(SoundsBanner.class)
                .add("id", id)
                .add("imageUrl", imageUrl)
                .add("message", message)
                .add("linkUrl", linkUrl)
                .add("buttonMessage", buttonMessage)
                .add("dismissible", dismissible)
                .toString();
    }

    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a cast; subclass
        // instances pass this check.
        if (! (o instanceof SoundsBanner)) return false;
        SoundsBanner w = (SoundsBanner) o;
        return ObjectsHelper.equal(this.id, w.id) &&
                ObjectsHelper.equal(this.imageUrl, w.imageUrl) &&
                ObjectsHelper.equal(this.message, w.message) &&
                ObjectsHelper.equal(this.linkUrl, w.linkUrl) &&
                ObjectsHelper.equal(this.buttonMessage, w.buttonMessage) &&
                ObjectsHelper.equal(this.dismissible, w.dismissible);
    }

    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal banners always hash alike; add any
        // new field to both methods.
        return ObjectsHelper.hash(id, imageUrl, message, linkUrl, buttonMessage, dismissible);
    }

    public static final Creator<SoundsBanner> CREATOR = new Creator<SoundsBanner>() {

        @Override
        public SoundsBanner createFromParcel(Parcel source) {
            return new SoundsBanner(source);
        }

        @Override
        public SoundsBanner[] newArray(int size) {
            return new SoundsBanner[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, imageUrl, message, linkUrl, buttonMessage, dismissible, and it must
        // match the reads in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.message);
        dest.writeString(this.linkUrl);
        dest.writeString(this.buttonMessage);
        // Parcel has no boolean writer here, so the flag goes out as byte 1 or 0 and is read back
        // as != 0.
        dest.writeByte(this.dismissible ? (byte) 1 : (byte) 0);
    }

    protected SoundsBanner(Parcel in) {
        this.id = in.readInt();
        this.imageUrl = in.readString();
        this.message = in.readString();
        this.linkUrl = in.readString();
        this.buttonMessage = in.readString();
        this.dismissible = in.readByte() != 0;
    }
}
