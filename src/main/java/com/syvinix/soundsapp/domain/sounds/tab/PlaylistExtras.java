/*
 * Value object with final fields for a tab's playlist settings: the track set, a caption, an
 * optional search source, an optional banner and a watermark. equals and hashCode both use all
 * five fields, so instances built from the same values compare equal. Being Parcelable lets it
 * travel in a Bundle or Intent. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and the search source is stored as its enum ordinal.
 */
package com.syvinix.soundsapp.domain.sounds.tab;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsBanner;

import com.syvinix.soundsapp.common.ObjectsHelper;
import unnamed.ToStringFormatter;

/**
 * Extra {@link com.syvinix.soundsapp.domain.sounds.tab.Tab} arguments when
 * {@link com.syvinix.soundsapp.domain.sounds.tab.Tab#playlistExtras} isn't null.
 */
public class PlaylistExtras implements Parcelable {

    @NonNull
    public final TrackSetId trackSetId;

    @NonNull
    public final String caption;

    @Nullable
    public final Source search;

    @Nullable
    public final SoundsBanner banner;

    @NonNull
    public final String watermark;

    public PlaylistExtras(@NonNull TrackSetId trackSetId, @NonNull String caption,
            @Nullable Source search, @Nullable SoundsBanner banner, @NonNull String watermark) {
        this.trackSetId = trackSetId;
        this.caption = caption;
        this.search = search;
        this.banner = banner;
        this.watermark = watermark;
    }

    @Override
    public String toString() {
        return (new ToStringFormatter(getClass()))
                .add("trackSetId", trackSetId)
                .add("caption", caption)
                .add("search", search)
                .add("banner", banner)
                .add("watermark", watermark)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PlaylistExtras) {
            PlaylistExtras that = (PlaylistExtras) o;
            // Compares all five fields while tolerating nulls, and must stay consistent with the
            // field set hashed in hashCode.
            return ObjectsHelper.equal(this.trackSetId, that.trackSetId)
                    && ObjectsHelper.equal(this.caption, that.caption)
                    && ObjectsHelper.equal(this.search, that.search)
                    && ObjectsHelper.equal(this.banner, that.banner)
                    && ObjectsHelper.equal(this.watermark, that.watermark);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hash(trackSetId, caption, search, banner, watermark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(trackSetId, 0);
        parcel.writeString(caption);
        // -1 marks a null search source; otherwise the ordinal is stored, so writer and reader
        // need the same Source constant order, e.g. a stored 1 reads back as Source.values()[1].
        parcel.writeInt(search == null ? -1 : search.ordinal());
        parcel.writeParcelable(banner, 0);
        parcel.writeString(watermark);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one side without
     * the other misreads every field that follows.
     */
    PlaylistExtras(Parcel parcel) {
        // The TrackSetId class loader lets the parcel resolve the concrete parcelable class when
        // reading it back.
        this.trackSetId = parcel.readParcelable(TrackSetId.class.getClassLoader());
        this.caption = parcel.readString();
        final int i = parcel.readInt();
        this.search = i == -1 ? null : Source.values()[i];
        this.banner = parcel.readParcelable(SoundsBanner.class.getClassLoader());
        this.watermark = parcel.readString();
    }

    /**
     * The Parcelable contract requires this field; the framework uses it to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PlaylistExtras> CREATOR
            = new Parcelable.Creator<PlaylistExtras>() {
        @Override
        public PlaylistExtras createFromParcel(Parcel source) {
            return new PlaylistExtras(source);
        }

        @Override
        public PlaylistExtras[] newArray(int size) {
            return new PlaylistExtras[size];
        }
    };
}
