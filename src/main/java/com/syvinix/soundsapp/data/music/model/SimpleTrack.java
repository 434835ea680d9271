/*
 * Mutable track model that implements Track with plain fields and can be passed between components
 * as a Parcelable. A track is built from values with the full constructor, copied from another
 * Track, filled through setters after the empty constructor, or rebuilt from a Parcel.
 * writeToParcel and the private Parcel constructor must use the same field order, with Uris sent
 * as strings and source sent as its enum name. The creation time is stamped when a track is built
 * from values, kept when copying a SimpleTrack, and carried through parcels.
 */
package com.syvinix.soundsapp.data.music.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.UriUtils;

/**
 * Simple model for track data
 */
public class SimpleTrack extends Track implements Parcelable {

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray supplies typed arrays
     * of the requested size.
     */
    public static final Creator<SimpleTrack> CREATOR = new Creator<SimpleTrack>() {
        public SimpleTrack createFromParcel(Parcel source) {
            return new SimpleTrack(source);
        }

        public SimpleTrack[] newArray(int size) {
            return new SimpleTrack[size];
        }
    };

    private String id;
    private String title;
    private String artist;
    private String album;
    /**
     * After setDuration, -1 stands for any duration that was zero or less.
     */
    private int duration;
    private Uri artwork;
    private Uri bigArtwork;
    private Uri stream;
    private String genre;
    private Source source;
    /**
     * Milliseconds from System.currentTimeMillis, set by the value constructors; it stays 0 after
     * the empty constructor until setCreation is called.
     */
    private long creation;
    private Uri avatar;
    private Uri permalink;

    /**
     * Empty constructor for callers of setters.
     */
    public SimpleTrack() {
    }

    /**
     * Stores duration exactly as given, without the mapping to -1 that setDuration applies to
     * values of zero or less.
     */
    public SimpleTrack(String id, String title, String artist, String album, int duration,
            Uri artwork, Uri bigArtwork, Uri stream, String genre, Source source,
            Uri avatar, Uri permalink) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.artwork = artwork;
        this.bigArtwork = bigArtwork;
        this.stream = stream;
        this.genre = genre;
        this.source = source;
        this.avatar = avatar;
        this.permalink = permalink;
        this.creation = System.currentTimeMillis();
    }

    /**
     * Creates a copy of the given track.
     * @param map track to copy
     */
    public SimpleTrack(Track map) {
        this.id = map.getId();
        this.title = map.getTitle();
        this.artist = map.getArtist();
        this.album = map.getAlbum();
        this.duration = map.getDuration();
        this.artwork = map.getArtwork();
        this.bigArtwork = map.getBigArtwork();
        this.stream = map.getStream();
        this.genre = map.getGenre();
        this.source = map.getSource();
        // Only a SimpleTrack has a creation time to keep; any other Track is treated as new and
        // stamped with the current time.
        this.creation = map instanceof SimpleTrack ? ((SimpleTrack) map).getCreation() : System.currentTimeMillis();
        this.avatar = map.getAvatar();
        this.permalink = map.getPermalink();
    }

    @Override
    @NonNull
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Nullable
    @Override
    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        // Values of zero or less become -1: setDuration(0) and setDuration(-5) both store -1,
        // while setDuration(180) stores 180.
        this.duration = duration <= 0 ? -1 : duration;
    }

    @Nullable
    @Override
    public Uri getArtwork() {
        return artwork;
    }

    public void setArtwork(Uri artwork) {
        this.artwork = artwork;
    }

    @Nullable
    @Override
    public Uri getBigArtwork() {
        // Falls back to the small artwork when no big artwork is set, so the result is null only
        // when both are null.
        return bigArtwork != null ? bigArtwork : artwork;
    }

    public void setBigArtwork(Uri bigArtwork) {
        this.bigArtwork = bigArtwork;
    }

    @NonNull
    @Override
    public Uri getStream() {
        return stream;
    }

    public void setStream(Uri stream) {
        this.stream = stream;
    }

    @Nullable
    @Override
    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    @NonNull
    @Override
    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public long getCreation() {
        return creation;
    }

    public void setCreation(long creation) {
        this.creation = creation;
    }

    @Nullable
    @Override
    public Uri getAvatar() {
        return avatar;
    }

    public void setAvatar(Uri avatar) {
        this.avatar = avatar;
    }

    @Nullable
    @Override
    public Uri getPermalink() {
        return permalink;
    }

    public void setPermalink(Uri permalink) {
        this.permalink = permalink;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeInt(duration);
        // Each Uri is written as its string form, or as a null string when it is unset; the Parcel
        // constructor turns it back with UriUtils.parse.
        dest.writeString(artwork == null ? null : artwork.toString());
        dest.writeString(bigArtwork == null ? null : bigArtwork.toString());
        dest.writeString(stream == null ? null : stream.toString());
        dest.writeString(genre);
        // source must be non-null here because name() is called on it; the reading side maps the
        // name back with Source.valueOf, so both sides need the same constant names.
        dest.writeString(source.name());
        dest.writeLong(creation);
        dest.writeString(avatar == null ? null : avatar.toString());
        dest.writeString(permalink == null ? null : permalink.toString());
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field has to go in
     * the same position in both methods.
     */
    private SimpleTrack(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.duration = in.readInt();
        this.artwork = UriUtils.parse(in.readString());
        this.bigArtwork = UriUtils.parse(in.readString());
        this.stream = UriUtils.parse(in.readString());
        this.genre = in.readString();
        this.source = Source.valueOf(in.readString());
        this.creation = in.readLong();
        this.avatar = UriUtils.parse(in.readString());
        this.permalink = UriUtils.parse(in.readString());
    }
}
