/*
 * Holds one music track's identity, metadata, artwork and stream links, listener and like
 * counters, and the current user's like, share and play state, and passes it between Android
 * components as a Parcelable. Equality and hashing cover only identity and metadata (id, title,
 * artist, album, duration, links, genre, source), so counters and user flags can change without
 * making two tracks unequal. The hash is cached in a field that the metadata setters clear.
 * writeToParcel and the Parcel constructor must write and read fields in the same order. globalId
 * joins the source name and the id into one key.
 */
package com.syvinix.soundsapp.data.music.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syvinix.soundsapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectHelper;

public class Track implements Parcelable {

    /**
     * Marks a duration that was never set. setDuration cannot produce it, because it maps every
     * value of zero or below to UNKNOWN_DURATION, so -2 only arrives through a constructor or a
     * parcel.
     */
    public static final int UNDEFINED_DURATION = -2;
    public static final int UNKNOWN_DURATION = -1;

    @NonNull
    private String id;
    @NonNull
    private String title;
    @Nullable
    private String artistId;
    /**
     * Has no nullness annotation. Both copying constructors turn a null or empty artist into an
     * empty string.
     */
    private String artist;
    @Nullable
    private String albumId;
    @Nullable
    private String album;
    private int duration;
    @Nullable
    private Uri artwork;
    @Nullable
    private Uri bigArtwork;
    @NonNull
    private Uri stream;
    @Nullable
    private String genre;
    @NonNull
    private Source source;
    @Nullable
    private Uri avatar;
    @Nullable
    private Uri permalink;
    private long playCount;
    private long anonymousListenerCount;
    private long connectedListenerCount;
    private long likeCount;
    private long shareCount;
    /**
     * Cached result of hashCode, boxed so that null can mean not computed yet.
     */
    private Integer hashcode;
    @Nullable
    private List<String> topListenersFacebookIds;
    private boolean isLiked;
    private int userPlayCount;
    private boolean isShared;

    /**
     * Stores the values as given, with two exceptions: a null or empty artist becomes "", and a
     * negative likeCount such as -3 becomes 0. The hash cache starts out null.
     */
    public Track(@NonNull String id, @NonNull String title, @Nullable String artistId,
                 @Nullable String artist, @Nullable String albumId, @Nullable String album,
                 int duration, @Nullable Uri artwork, @Nullable Uri bigArtwork,
                 @NonNull Uri stream, @Nullable String genre, @NonNull Source source,
                 @Nullable Uri avatar, @Nullable Uri permalink, long playCount,
                 long anonymousListenerCount, long connectedListenerCount, long likeCount,
                 long shareCount, @Nullable List<String> topListenersFacebookIds,
                 boolean isLiked, boolean isShared, int userPlayCount) {
        this.id = id;
        this.title = title;
        this.artistId = artistId;
        this.artist = TextUtils.isEmpty(artist) ? "" : artist;
        this.albumId = albumId;
        this.album = album;
        this.duration = duration;
        this.artwork = artwork;
        this.bigArtwork = bigArtwork;
        this.stream = stream;
        this.genre = genre;
        this.source = source;
        this.avatar = avatar;
        this.permalink = permalink;
        this.playCount = playCount;
        this.anonymousListenerCount = anonymousListenerCount;
        this.connectedListenerCount = connectedListenerCount;
        this.likeCount = likeCount >= 0 ? likeCount : 0;
        this.shareCount = shareCount;
        this.topListenersFacebookIds = topListenersFacebookIds;
        this.isLiked = isLiked;
        this.isShared = isShared;
        this.userPlayCount = userPlayCount;
    }

    /**
     * For subclasses that keep their own fields, as SimpleTrack does.
     */
    protected Track() {
    }

    /**
     * Copies every field, including userPlayCount and the flags, and applies the same artist and
     * likeCount rules as the main constructor. The topListenersFacebookIds list reference is
     * shared with the source track, so changes to that list show in both tracks. The cached hash
     * is not carried over.
     */
    public Track(Track track) {
        this.id = track.id;
        this.title = track.title;
        this.artistId = track.artistId;
        // Tests the field but takes the value through getArtist(), so a subclass that overrides
        // getArtist supplies the copied name.
        this.artist = TextUtils.isEmpty(track.artist) ? "" : track.getArtist();
        this.albumId = track.albumId;
        this.album = track.album;
        this.duration = track.duration;
        this.artwork = track.artwork;
        this.bigArtwork = track.bigArtwork;
        this.stream = track.stream;
        this.genre = track.genre;
        this.source = track.source;
        this.avatar = track.avatar;
        this.permalink = track.permalink;
        this.playCount = track.playCount;
        this.anonymousListenerCount = track.anonymousListenerCount;
        this.connectedListenerCount = track.connectedListenerCount;
        this.likeCount = track.likeCount >= 0 ? track.likeCount : 0;
        this.shareCount = track.shareCount;
        this.topListenersFacebookIds = track.topListenersFacebookIds;
        this.isLiked = track.isLiked;
        this.isShared = track.isShared;
        this.userPlayCount = track.userPlayCount;
    }

    /**
     * Lists the metadata and counters only; the user flags, userPlayCount and top listener ids are
     * left out.
     */
    @Override
    public String toString() {
        return new ObjectHelper
                .ToStringHelper(getClass())
                .add("id", id)
                .add("title", title)
                .add("artistId", artistId)
                .add("artist", artist)
                .add("albumId", albumId)
                .add("album", album)
                .add("duration", duration)
                .add("artwork", artwork)
                .add("bigArtwork", bigArtwork)
                .add("stream", stream)
                .add("genre", genre)
                .add("source", source)
                .add("avatar", avatar)
                .add("permalink", permalink)
                .add("playCount", playCount)
                .add("anonymousListenerCount", anonymousListenerCount)
                .add("connectedListenerCount", connectedListenerCount)
                .add("likeCount", likeCount)
                .add("shareCount", shareCount)
                .toString();
    }


    /**
     * Compares the same fields hashCode hashes, never the counters or user flags, so a track with
     * 10 plays equals a copy with 11. Any Track subclass instance can match, since the test is
     * instanceof rather than an exact class check.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Track) {
            Track track = (Track) o;
            return ObjectHelper.equal(id, track.id) &&
                    getDuration() == track.getDuration() &&
                    ObjectHelper.equal(title, track.title) &&
                    ObjectHelper.equal(artistId, track.artistId) &&
                    ObjectHelper.equal(artist, track.artist) &&
                    ObjectHelper.equal(albumId, track.albumId) &&
                    ObjectHelper.equal(album, track.album) &&
                    ObjectHelper.equal(artwork, track.artwork) &&
                    ObjectHelper.equal(bigArtwork, track.bigArtwork) &&
                    ObjectHelper.equal(stream, track.stream) &&
                    ObjectHelper.equal(genre, track.genre) &&
                    ObjectHelper.equal(source, track.source) &&
                    ObjectHelper.equal(avatar, track.avatar) &&
                    ObjectHelper.equal(permalink, track.permalink);
        }
        return false;
    }

    /**
     * Runs the same comparison as equals does in this class. Because it is a separate method and
     * not an override, it keeps this comparison even in a subclass that overrides equals.
     */
    public boolean simpleEquals(Object o) {

        if (o instanceof Track) {
            Track track = (Track) o;
            return ObjectHelper.equal(id, track.id) &&
                    getDuration() == track.getDuration() &&
                    ObjectHelper.equal(title, track.title) &&
                    ObjectHelper.equal(artistId, track.artistId) &&
                    ObjectHelper.equal(artist, track.artist) &&
                    ObjectHelper.equal(albumId, track.albumId) &&
                    ObjectHelper.equal(album, track.album) &&
                    ObjectHelper.equal(artwork, track.artwork) &&
                    ObjectHelper.equal(bigArtwork, track.bigArtwork) &&
                    ObjectHelper.equal(stream, track.stream) &&
                    ObjectHelper.equal(genre, track.genre) &&
                    ObjectHelper.equal(source, track.source) &&
                    ObjectHelper.equal(avatar, track.avatar) &&
                    ObjectHelper.equal(permalink, track.permalink);
        }
        return false;
    }

    /**
     * Hashes exactly the fields equals compares, so tracks that are equal get the same hash.
     */
    @Override
    public int hashCode() {
        if (hashcode != null) {
            return hashcode;
        }
        // The hash is computed once and cached. Every setter of a field it covers clears the
        // cache, so hashCode tracks the current field values; a Track kept in a HashSet or used as
        // a HashMap key must still not be mutated while it is stored there.
        hashcode = ObjectHelper.hash(id, title, artistId, artist, albumId, album, duration, artwork,
                bigArtwork, stream, genre, source, avatar, permalink);

        return hashcode;
    }

    @Nullable
    public String globalId() {
        return globalId(this);
    }

    /**
     * Builds the key as source name, a colon, then id, so a track with id 42 from a source named
     * lib gives lib:42. A null track gives null instead of throwing.
     */
    @Nullable
    public static String globalId(Track track) {
        return track == null ? null : track.source.getSourceName() + ":" + track.id;
    }

    /**
     * Returns null without a context. Otherwise it fills the deeplink_track string resource with
     * the source name as the first argument and the id as the second.
     */
    @Nullable
    public String getDeeplink(Context context) {
        if (context == null) return null;
        return context.getString(R.string.deeplink_track,
                getSource().getSourceName(), getId());
    }

    /**
     * Prefers the large artwork and falls back to the normal one, so the result is null only when
     * both are null.
     */
    public Uri getBigOrDefaultArtwork() {
        if (bigArtwork != null) {
            return bigArtwork;
        }
        return artwork;
    }

    /**
     * True only for -2; an unknown duration of -1 counts as defined here.
     */
    public boolean hasUndefinedDuration() {
        return duration == UNDEFINED_DURATION;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        hashcode = null;
        this.id = id;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        hashcode = null;
        this.title = title;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(@Nullable String artistId) {
        hashcode = null;
        this.artistId = artistId;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Stores the value as given, without the empty-string mapping the constructors apply.
     */
    public void setArtist(@Nullable String artist) {
        hashcode = null;
        this.artist = artist;
    }

    @Nullable
    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(@Nullable String albumId) {
        hashcode = null;
        this.albumId = albumId;
    }

    @Nullable
    public String getAlbum() {
        return album;
    }

    public void setAlbum(@Nullable String album) {
        hashcode = null;
        this.album = album;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Keeps positive values and turns zero or any negative into UNKNOWN_DURATION. For example,
     * setDuration(180) keeps 180, while setDuration(0) and setDuration(-2) both store -1.
     */
    public void setDuration(int duration) {
        hashcode = null;
        this.duration = duration > 0 ? duration : UNKNOWN_DURATION;
    }

    @Nullable
    public Uri getArtwork() {
        return artwork;
    }

    public void setArtwork(@Nullable Uri artwork) {
        hashcode = null;
        this.artwork = artwork;
    }

    @Nullable
    public Uri getBigArtwork() {
        return bigArtwork;
    }

    public void setBigArtwork(@Nullable Uri bigArtwork) {
        hashcode = null;
        this.bigArtwork = bigArtwork;
    }

    @NonNull
    public Uri getStream() {
        return stream;
    }

    public void setStream(@NonNull Uri stream) {
        hashcode = null;
        this.stream = stream;
    }

    @Nullable
    public String getGenre() {
        return genre;
    }

    public void setGenre(@Nullable String genre) {
        hashcode = null;
        this.genre = genre;
    }

    @NonNull
    public Source getSource() {
        return source;
    }

    public void setSource(@NonNull Source source) {
        hashcode = null;
        this.source = source;
    }

    @Nullable
    public Uri getAvatar() {
        return avatar;
    }

    public void setAvatar(@Nullable Uri avatar) {
        hashcode = null;
        this.avatar = avatar;
    }

    @Nullable
    public Uri getPermalink() {
        return permalink;
    }

    public void setPermalink(@Nullable Uri permalink) {
        hashcode = null;
        this.permalink = permalink;
    }

    public long getPlayCount() {
        return playCount;
    }

    /**
     * Counters and user flags are outside equals and hashCode, so their setters leave the cached
     * hash alone.
     */
    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getAnonymousListenerCount() {
        return anonymousListenerCount;
    }

    public void setAnonymousListenerCount(long anonymousListenerCount) {
        this.anonymousListenerCount = anonymousListenerCount;
    }

    public long getConnectedListenerCount() {
        return connectedListenerCount;
    }

    public void setConnectedListenerCount(long connectedListenerCount) {
        this.connectedListenerCount = connectedListenerCount;
    }

    /**
     * Adds the two audiences, so 3 anonymous and 5 connected listeners give 8.
     */
    public long getListenerCount() {
        return anonymousListenerCount + connectedListenerCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean isShared) {
        this.isShared = isShared;
    }

    public int getUserPlayCount() {
        return userPlayCount;
    }

    public void setUserPlayCount(int userPlayCount) {
        this.userPlayCount = userPlayCount;
    }

    /**
     * Joins the ids with bare commas, so a list of a, b and c becomes "a,b,c". A null or empty
     * list gives an empty string.
     */
    public String getTopListenersFacebookIdsString() {
        String ids = "";

        if (topListenersFacebookIds != null) {
            for (String id : topListenersFacebookIds) {
                if (ids.length() > 0) {
                    ids += ",";
                }

                ids += id;
            }
        }

        return ids;
    }

    @Nullable
    public List<String> getTopListenersFacebookIds() {
        return topListenersFacebookIds;
    }

    public void setTopListenersFacebookIds(@Nullable List<String> topListenersFacebookIds) {
        this.topListenersFacebookIds = topListenersFacebookIds;
    }

    /**
     * Checks source for null first, so a track built by the protected no-argument constructor, or
     * read from a parcel with no source, is simply not local.
     */
    public boolean isLocal() {
        return source != null && source.equals(Source.LIBRARY);
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel format. Track(Parcel) must read the same types in
     * the same order, so a field that is added or moved must change both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.artistId);
        dest.writeString(this.artist);
        dest.writeString(this.albumId);
        dest.writeString(this.album);
        dest.writeInt(this.duration);
        // writeParcelable accepts null, so optional Uris come back as null after the round trip.
        dest.writeParcelable(this.artwork, 0);
        dest.writeParcelable(this.bigArtwork, 0);
        dest.writeParcelable(this.stream, 0);
        dest.writeString(this.genre);
        // The source is sent as its enum ordinal, with -1 for null, so writer and reader must
        // share the same order of Source constants.
        dest.writeInt(this.source == null ? -1 : this.source.ordinal());
        dest.writeParcelable(this.avatar, 0);
        dest.writeParcelable(this.permalink, 0);
        dest.writeLong(this.playCount);
        dest.writeLong(this.anonymousListenerCount);
        dest.writeLong(this.connectedListenerCount);
        dest.writeLong(this.likeCount);
        dest.writeLong(this.shareCount);
        // The cached hash is still written to keep the parcel layout; the read side discards it
        // and the restored track recomputes its hash.
        dest.writeValue(this.hashcode);
        dest.writeList(this.topListenersFacebookIds);
        // Booleans go as single bytes, 1 for true and 0 for false.
        dest.writeByte(isLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(isShared ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userPlayCount);
    }

    /**
     * Mirrors writeToParcel step by step; CREATOR calls it to rebuild a track.
     */
    protected Track(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.artistId = in.readString();
        this.artist = in.readString();
        this.albumId = in.readString();
        this.album = in.readString();
        this.duration = in.readInt();
        this.artwork = in.readParcelable(Uri.class.getClassLoader());
        this.bigArtwork = in.readParcelable(Uri.class.getClassLoader());
        this.stream = in.readParcelable(Uri.class.getClassLoader());
        this.genre = in.readString();
        int tmpSource = in.readInt();
        // Maps -1 back to a null source and any other value to the enum constant at that ordinal.
        this.source = tmpSource == -1 ? null : Source.values()[tmpSource];
        this.avatar = in.readParcelable(Uri.class.getClassLoader());
        this.permalink = in.readParcelable(Uri.class.getClassLoader());
        this.playCount = in.readLong();
        this.anonymousListenerCount = in.readLong();
        this.connectedListenerCount = in.readLong();
        this.likeCount = in.readLong();
        this.shareCount = in.readLong();
        // The written hash is read and discarded, so the hash is recomputed in this process.
        in.readValue(Integer.class.getClassLoader());
        // A fresh list is created and then filled in place, so the restored track always has a
        // non-null, possibly empty list, even if the sender held null.
        this.topListenersFacebookIds = new ArrayList<>();
        in.readList(this.topListenersFacebookIds, List.class.getClassLoader());
        this.isLiked = in.readByte() != 0;
        this.isShared = in.readByte() != 0;
        this.userPlayCount = in.readInt();
    }

    /**
     * Android uses this static creator to rebuild tracks from a parcel and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
