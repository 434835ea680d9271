package com.syvinix.soundsapp.domain.sounds.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsBanner;

/**
 * One tab of the home screen: a playlist (with its extras), a radio or the leaderboard (no extras).
 * {@code name} and {@code title} hold the same text, {@code content} the same extras as
 * {@code playlistExtras}.
 */
public class Tab implements Parcelable {

    public final int id;
    public final String name;
    public final String title;
    public final PlaylistExtras playlistExtras;
    public final PlaylistExtras content;
    public final String type;
    public final Radio radio;

    public Tab(int id, String title, PlaylistExtras playlistExtras) {
        this(id, title, playlistExtras, null);
    }

    public Tab(int id, String title, PlaylistExtras playlistExtras, Radio radio) {
        this.id = id;
        this.name = title;
        this.title = title;
        this.playlistExtras = playlistExtras;
        this.content = playlistExtras;
        this.radio = radio;
        // Radio wins over playlist extras, and a tab with neither is the leaderboard.
        this.type = radio != null ? "radio" : playlistExtras != null ? "playlist" : "leaderboard";
    }

    /** A playlist tab on the given track set, captioned with its title. */
    public static Tab create(int id, String title, TrackSetId trackSetId, SoundsBanner banner) {
        // trackSetId must not be null, because its source is read here.
        return new Tab(id, title, new PlaylistExtras(trackSetId, title, trackSetId.getSource(), banner, null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tab)) return false;
        Tab other = (Tab) o;
        // name, content and type are left out because they follow from title, playlistExtras and
        // radio.
        return id == other.id
                && (title == null ? other.title == null : title.equals(other.title))
                && (playlistExtras == null ? other.playlistExtras == null : playlistExtras.equals(other.playlistExtras))
                && (radio == null ? other.radio == null : radio.equals(other.radio));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal tabs hash alike.
        int h = id;
        h = 31 * h + (title == null ? 0 : title.hashCode());
        h = 31 * h + (playlistExtras == null ? 0 : playlistExtras.hashCode());
        h = 31 * h + (radio == null ? 0 : radio.hashCode());
        return h;
    }

    @Override
    public String toString() {
        return "Tab{id=" + id + ", title=" + title + ", type=" + type + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id, title, extras and radio are written, and the constructor rebuilds the rest on
        // read; the order must match createFromParcel.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeParcelable(playlistExtras, 0);
        dest.writeParcelable(radio, 0);
    }

    public static final Parcelable.Creator<Tab> CREATOR = new Parcelable.Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel source) {
            int id = source.readInt();
            String title = source.readString();
            // Each nested object is read with its own class's loader; a null written above comes
            // back as null.
            PlaylistExtras extras = source.readParcelable(PlaylistExtras.class.getClassLoader());
            Radio radio = source.readParcelable(Radio.class.getClassLoader());
            return new Tab(id, title, extras, radio);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };
}
