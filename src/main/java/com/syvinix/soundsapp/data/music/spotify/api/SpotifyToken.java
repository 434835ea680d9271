/*
 * Holds an access token, its absolute expiry time in epoch milliseconds, a refresh token and an
 * application id, all in final fields. Instances come from create() or from a Parcel through
 * CREATOR; equals and hashCode cover all four fields, and isValid compares the expiry to the
 * current clock.
 */
package com.syvinix.soundsapp.data.music.spotify.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import unnamed.EqualityUtils;
import unnamed.ToStringBuilder;

// Immutable holder for the Spotify access and refresh tokens.
public class SpotifyToken implements Parcelable {

    @NonNull public final String accessToken;
    /**
     * Absolute expiry instant in milliseconds since the epoch, compared directly against
     * System.currentTimeMillis() in isValid.
     */
    public final long expireMs;
    @NonNull public final String refreshToken;
    public final String applicationId;

    // Fails when one of the string fields is missing
    public static SpotifyToken create(String accessToken, long expireMs,
                                String refreshToken, String applicationId) {
        // Each string is checked before construction, but expireMs is not, so a value already in
        // the past yields a token whose isValid() is false from the start.
        if (accessToken == null || refreshToken == null || applicationId == null) {
            throw new NullPointerException("Empty fields in Spotify Token");
        }
        return new SpotifyToken(accessToken, expireMs, refreshToken, applicationId);
    }

    private SpotifyToken(@NonNull String accessToken, long expireMs,
                         @NonNull String refreshToken, @NonNull String applicationId) {
        this.accessToken = accessToken;
        this.expireMs = expireMs;
        this.refreshToken = refreshToken;
        this.applicationId = applicationId;
    }

    @Override
    public String toString() {
        // The three string fields go through addSensitive, while expireMs uses plain add.
        return new ToStringBuilder(getClass())
                .addSensitive("accessToken", accessToken)
                .add("expireMs", expireMs)
                .addSensitive("refreshToken", refreshToken)
                .addSensitive("applicationId", applicationId)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpotifyToken && (EqualityUtils.equal(accessToken, ((SpotifyToken)obj).accessToken) &&
                EqualityUtils.equal(expireMs, ((SpotifyToken)obj).expireMs) &&
                EqualityUtils.equal(refreshToken, ((SpotifyToken)obj).refreshToken) &&
                EqualityUtils.equal(applicationId, ((SpotifyToken)obj).applicationId));
    }

    @Override
    public int hashCode() {
        return EqualityUtils.hash(accessToken, expireMs, refreshToken, applicationId);
    }

    public boolean isValid() {
        // Strict comparison: with expireMs of 5000, a clock reading of 4999 gives true and 5000
        // gives false.
        return System.currentTimeMillis() < expireMs;
    }

    /* Parcelable implementation. */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this exact order, and the Parcel constructor reads them back in
        // the same order; reordering one side without the other shifts values into the wrong
        // fields.
        dest.writeString(this.accessToken);
        dest.writeLong(this.expireMs);
        dest.writeString(this.refreshToken);
        dest.writeString(this.applicationId);
    }

    /**
     * Called by CREATOR; it sets the fields directly instead of going through create().
     */
    protected SpotifyToken(Parcel in) {
        this.accessToken = in.readString();
        this.expireMs = in.readLong();
        this.refreshToken = in.readString();
        this.applicationId = in.readString();
    }

    /**
     * Android looks up this public static field by name to recreate tokens from a Parcel.
     */
    public static final Parcelable.Creator<SpotifyToken> CREATOR = new Parcelable.Creator<SpotifyToken>() {
        public SpotifyToken createFromParcel(Parcel source) {
            return new SpotifyToken(source);
        }

        public SpotifyToken[] newArray(int size) {
            return new SpotifyToken[size];
        }
    };
}
