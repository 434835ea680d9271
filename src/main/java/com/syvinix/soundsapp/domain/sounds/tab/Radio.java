/*
 * Immutable value describing a radio station: its id, name, current show name, stream URI and
 * artwork URI. Equality and hashing cover all five fields, and toTrack adapts the station to the
 * player's Track model. The Parcelable members let a Radio pass between Android components by
 * writing and reading the fields in one fixed order.
 */
package com.syvinix.soundsapp.domain.sounds.tab;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;

import unnamed.EqualityUtils;
import unnamed.ToStringBuilder;

/**
 * Describes the radio
 */
public class Radio implements Parcelable {

    public final String radioId;

    public final String name;

    public final String showName;

    public final Uri streamUri;

    public final Uri artworkUri;

    @Override
    public String toString() {
        return buildDescription().toString();
    }

    /**
     * Returns the builder rather than a string so callers can append further entries before
     * rendering it; toString renders it unchanged.
     */
    public ToStringBuilder buildDescription() {
        return new ToStringBuilder(getClass())
                .add("id", radioId)
                .add("name", name)
                .add("showName", showName)
                .add("stream", streamUri)
                .add("artwork", artworkUri);
    }

    public Radio(final String radioId, final String name, final String showName,
            final Uri streamUri, final Uri artworkUri) {
        this.radioId = radioId;
        this.name = name;
        this.showName = showName;
        this.streamUri = streamUri;
        this.artworkUri = artworkUri;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Radio) {
            final Radio another = (Radio) o;
            // Two radios are equal only when all five fields match pairwise, so the same radioId
            // with a different showName compares unequal.
            result = EqualityUtils.equal(radioId, another.radioId)
                    && EqualityUtils.equal(name, another.name)
                    && EqualityUtils.equal(showName, another.showName)
                    && EqualityUtils.equal(streamUri, another.streamUri)
                    && EqualityUtils.equal(artworkUri, another.artworkUri);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal radios always get equal hash
        // codes, as HashMap and HashSet require.
        return EqualityUtils.hash(
                radioId,
                name,
                showName,
                streamUri,
                artworkUri
        );
    }

    /**
     * Builds a Track from this station alone: only radioId, showName, name, artworkUri and
     * streamUri are carried over, the source is fixed to Source.SOUNDS, and every other argument
     * is a constant (null, 0, false or -2).
     */
    public Track toTrack() {
        return new Track(
                radioId,
                showName,
                null,
                name,
                null,
                null,
                -2,
                artworkUri,
                null,
                streamUri,
                null,
                Source.SOUNDS,
                null,
                null,
                0, 0, 0, 0, 0, null, false, false, 0
        );
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Radio(Parcel): id, name, showName, stream,
        // artwork. Swapping two writes would silently swap those fields on the receiving side.
        dest.writeString(this.radioId);
        dest.writeString(this.name);
        dest.writeString(this.showName);
        dest.writeParcelable(this.streamUri, 0);
        dest.writeParcelable(this.artworkUri, 0);
    }

    protected Radio(Parcel in) {
        this.radioId = in.readString();
        this.name = in.readString();
        this.showName = in.readString();
        // Uri's class loader is passed so the Uri parcelables can be instantiated when the parcel
        // is read.
        this.streamUri = in.readParcelable(Uri.class.getClassLoader());
        this.artworkUri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Parcelable requires this field; the framework uses it to rebuild Radio instances and arrays
     * from a Parcel.
     */
    public static final Creator<Radio> CREATOR = new Creator<Radio>() {

        @Override
        public Radio createFromParcel(Parcel source) {
            return new Radio(source);
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };
}
