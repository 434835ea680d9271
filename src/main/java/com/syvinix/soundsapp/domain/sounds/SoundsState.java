/*
 * Holds an immutable login state: an access token with an absolute expiry time in milliseconds,
 * plus an optional pair of digits credentials. create turns a relative lifetime into that absolute
 * time and carries the digits pair over from a previous state. clearExpiration and
 * withDigitsCredentials return new instances with expiration 0. isValid needs a non-empty token
 * and a current time at or before the expiry.
 */
package com.syvinix.soundsapp.domain.sounds;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import unnamed.ObjectHelper;
import unnamed.TextHelper;

/**
 * Login/Authentication state
 */
public class SoundsState implements Parcelable {

    public final String token;
    private final long expiration;
    private final String digitsToken;
    private final String digitsSecret;

    /**
     * All fields are null or 0, so isValid and hasDigitsCredentials both return false.
     */
    public static SoundsState empty() {
        return new SoundsState(null, 0, null, null);
    }

    public static SoundsState create(String token, long expiration, @Nullable SoundsState oldState) {
        // A lifetime of 0 stays 0; any other value is taken as seconds from now, so 3600 becomes
        // the current time plus 3,600,000 ms.
        if (expiration != 0) {
            expiration *= 1000;
            expiration += System.currentTimeMillis();
        }
        return new SoundsState(token,
                expiration,
                (oldState == null) ? null : oldState.digitsToken,
                (oldState == null) ? null : oldState.digitsSecret);
    }

    private SoundsState(String token, long expiration, String digitsToken, String digitsSecret) {
        this.token = token;
        this.expiration = expiration;
        this.digitsToken = digitsToken;
        this.digitsSecret = digitsSecret;
    }

    @Override public boolean equals(Object o) {
        return (o instanceof SoundsState) && equals((SoundsState) o);
    }

    private boolean equals(SoundsState that) {
        return ObjectHelper.equal(this.token, that.token)
                && this.expiration == that.expiration
                && ObjectHelper.equal(this.digitsToken, that.digitsToken)
                && ObjectHelper.equal(this.digitsSecret, that.digitsSecret);
    }

    @Override public String toString() {
        return new ObjectHelper.ToStringHelper(SoundsState.class)
                .addSecret("token", token)
                .add("expiration", expiration)
                .addSecret("digitsToken", digitsToken)
                .addSecret("digitsSecret", digitsSecret)
                .toString();
    }

    public boolean isValid() {
        // An expiration of 0 lies before the current clock time, so a state holding 0 is never
        // valid.
        return !TextHelper.isEmpty(token) && System.currentTimeMillis() <= expiration;
    }

    public boolean hasDigitsCredentials() {
        return !TextHelper.isEmpty(digitsToken) && !TextUtils.isEmpty(digitsSecret);
    }

    @NonNull
    public SoundsState clearExpiration() {
        // Keeps the token and digits pair but sets expiration to 0, so isValid returns false for
        // the result.
        return new SoundsState(token, 0, digitsToken, digitsSecret);
    }

    public SoundsState withDigitsCredentials(Pair<String, String> credentials) {
        // Replaces the digits pair with credentials.first and credentials.second, keeps the token,
        // and also sets expiration to 0.
        return new SoundsState(token, 0, credentials.first, credentials.second);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor's reads: token, expiration,
        // digitsToken, digitsSecret.
        dest.writeString(this.token);
        dest.writeLong(this.expiration);
        dest.writeString(this.digitsToken);
        dest.writeString(this.digitsSecret);
    }

    protected SoundsState(Parcel in) {
        this.token = in.readString();
        this.expiration = in.readLong();
        this.digitsToken = in.readString();
        this.digitsSecret = in.readString();
    }

    public static final Creator<SoundsState> CREATOR = new Creator<SoundsState>() {
        public SoundsState createFromParcel(Parcel source) {
            return new SoundsState(source);
        }

        @Override
        public SoundsState[] newArray(int size) {
            return new SoundsState[size];
        }
    };
}
