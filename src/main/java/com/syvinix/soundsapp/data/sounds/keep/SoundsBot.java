/*
 * Describes the chat bot's identity as an injected singleton. On an injected instance, the name
 * and profile picture are read live from SoundsPrefs and fall back to the defaults when the stored
 * string is empty. Parcelling writes the stored fields rather than the pref values, so an injected
 * bot parcels the defaults, and a rebuilt bot, which has no prefs, returns those fields.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvinix.soundsapp.common.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.SoundsPrefs;

@Singleton
public class SoundsBot implements Parcelable {

    private static final String TAG = Log.a(SoundsBot.class);

    public static final String DEFAULT_BOT_ID = "1";
    public static final String DEFAULT_BOT_NAME = "Julie";
    /**
     * Parsed while the class loads, so DEFAULT_BOT_ID must stay a numeric string; "1" gives 1L.
     */
    public static final Long DEFAULT_BOT_ID_LONG = Long.parseLong(DEFAULT_BOT_ID);
    public static final String DEFAULT_BOT_PROFILE_PICTURE = "https://images.example/users/1/photos/1486852910.jpg?v=1486852910";

    private SoundsPrefs generalPrefs;

    /**
     * Instances rebuilt from a Parcel have no SoundsPrefs, so getName and getProfilePicture return
     * the parcelled fields on them.
     */
    public SoundsBot(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.profilePicture = in.readString();
    }

    @Inject
    public SoundsBot(SoundsPrefs generalPrefs) {
        this.generalPrefs = generalPrefs;
    }

    /**
     * Field initializers run before either constructor body; the Parcel constructor then
     * overwrites these defaults, while the injected constructor keeps them.
     */
    private String id = DEFAULT_BOT_ID;
    private String name = DEFAULT_BOT_NAME;
    private String profilePicture = DEFAULT_BOT_PROFILE_PICTURE;

    public String getId() {
        return id;
    }

    /** When the bot last read its conversation (0: not yet). */
    private long lastReadTimestamp;

    /** A bot's conversation is one user and the bot (its id is made of those two). */
    public boolean isOneToOne() {
        return true;
    }

    public long getLastReadTimestamp() {
        return lastReadTimestamp;
    }

    public String getName() {
        if (generalPrefs == null) return this.name;
        String name = generalPrefs.getBotName();
        // Only an empty string falls back to the default; any other pref value is returned as is.
        return name.isEmpty() ? DEFAULT_BOT_NAME : name;
    }

    public String getProfilePicture() {
        if (generalPrefs == null) return this.profilePicture;
        String profilePicture = generalPrefs.getBotProfilePictureUrl();
        return profilePicture.isEmpty() ? DEFAULT_BOT_PROFILE_PICTURE : profilePicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, profilePicture, which matches the reads in the Parcel
        // constructor.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.profilePicture);
    }

    /**
     * Rebuilds through the Parcel constructor, so the instances it returns have a null
     * generalPrefs.
     */
    public static final Creator<SoundsBot> CREATOR = new Creator<SoundsBot>() {
        @Override
        public SoundsBot createFromParcel(Parcel source) {
            return new SoundsBot(source);
        }

        @Override
        public SoundsBot[] newArray(int size) {
            return new SoundsBot[size];
        }
    };
}
