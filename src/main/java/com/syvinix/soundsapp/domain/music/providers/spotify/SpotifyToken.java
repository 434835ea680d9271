/*
 * Holds a Spotify access token with its absolute expiry time, refresh token and application id as
 * an immutable value that can be passed between Android components as a Parcelable. Instances come
 * either from create, which rejects null strings, or from the Parcel constructor through CREATOR.
 * equals, hashCode and toString cover all four fields, and isValid checks the expiry against the
 * device clock.
 */
package com.syvinix.soundsapp.domain.music.providers.spotify;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.syvinix.soundsapp.common.ObjectsHelper;

public class SpotifyToken implements Parcelable {

    @NonNull
    public final String accessToken;
    /**
     * Absolute expiry instant in epoch milliseconds, since isValid compares it directly with
     * System.currentTimeMillis.
     */
    public final long expireMs;
    @NonNull
    public final String refreshToken;
    public final String applicationId;

    public static SpotifyToken create(String accessToken,
                                      long expireMs,
                                      String refreshToken,
                                      String applicationId) {
        // Any null string is rejected here with a NullPointerException, so tokens built through
        // create always hold the @NonNull fields; expireMs is not range-checked.
        if (accessToken == null || refreshToken == null || applicationId == null) {
            throw new NullPointerException("Empty fields in Spotify Token");
        }
        return new SpotifyToken(accessToken, expireMs, refreshToken, applicationId);
    }

    private SpotifyToken(@NonNull String accessToken, long expireMs, @NonNull String refreshToken, @NonNull String applicationId) {
        this.accessToken = accessToken;
        this.expireMs = expireMs;
        this.refreshToken = refreshToken;
        this.applicationId = applicationId;
    }

    @Override
    public String toString() {
        return new ObjectsHelper.ToStringer(getClass())
                .put("accessToken", accessToken)
                .add("expireMs", expireMs)
                .put("refreshToken", refreshToken)
                .put("applicationId", applicationId)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SpotifyToken)) return false;
        SpotifyToken other = (SpotifyToken) o;
        return ObjectsHelper.equal(accessToken, other.accessToken)
                && ObjectsHelper.equal(expireMs, other.expireMs)
                && ObjectsHelper.equal(refreshToken, other.refreshToken)
                && ObjectsHelper.equal(applicationId, other.applicationId);
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hash(accessToken, expireMs, refreshToken, applicationId);
    }

    public boolean isValid() {
        // Example: with expireMs 1000 ms past the current time this returns true; once the clock
        // reaches expireMs exactly it returns false.
        return System.currentTimeMillis() < expireMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpotifyToken> CREATOR = new Creator<SpotifyToken>() {
        @Override
        public SpotifyToken createFromParcel(Parcel source) {
            return new SpotifyToken(source);
        }

        @Override
        public SpotifyToken[] newArray(int size) {
            return new SpotifyToken[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order accessToken, expireMs, refreshToken, applicationId must match the reads
        // in the Parcel constructor; changing one without the other misreads every field.
        dest.writeString(this.accessToken);
        dest.writeLong(this.expireMs);
        dest.writeString(this.refreshToken);
        dest.writeString(this.applicationId);
    }


    protected SpotifyToken(Parcel in) {
        // Reads the fields in write order; unlike create, no null check is made on the strings
        // read back.
        this.accessToken = in.readString();
        this.expireMs = in.readLong();
        this.refreshToken = in.readString();
        this.applicationId = in.readString();
    }
}
