/*
 * Models one chat message whose data is either plain text or a serialized music payload, tagged by
 * a MimeType whose name is the wire string. setText and setMusic keep data and mimeType in step,
 * and getMessageMusic parses a music payload back. toMap and toMapLastMessage build the maps
 * written out for a message and for a conversation's last message. compareTo sorts by timestamp,
 * oldest first.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.user.SoundsMessengerUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.bqc;
import unnamed.brw;
import com.google.gson.annotations.SerializedName;
import unnamed.ccc;
import unnamed.dan;

/**
 * Message Model Data Class
 *
 */

public class SoundsMessage implements Comparable<SoundsMessage> {

    /**
     * Music payload that setMusic serializes into data; as a non-static inner class, each instance
     * is tied to an enclosing message.
     */
    public class SoundsMessageMusic {

        @SerializedName("title")
        public String title;

        @SerializedName("artist")
        public String artist;

        @SerializedName("deeplink")
        public String deeplink;

        @Nullable
        public String universalId;

        /**
         * Copies the title, artist, deeplink and global id from the track; the context is used
         * only for getDeeplink.
         */
        public SoundsMessageMusic(Context context, Track track) {
            this.title = track.getTitle();
            this.artist = track.getArtist();
            this.deeplink = track.getDeeplink(context);
            this.universalId = track.globalId();
        }

        @Nullable
        public String getDisplayName() {
            if (title != null && artist != null) {
                // Example: title "Song" and artist "Band" give "Song Band"; with both null the
                // result is null.
                return title + " " + artist;
            } else if (title != null) {
                return title;
            } else {
                // Artist could be null
                return artist;
            }
        }

        @Nullable
        public String getUniversalId() {
            // A derived id is cached in universalId, so once a deeplink yields a result it is not
            // parsed again.
            if (universalId != null) {
                return universalId;
            } else {
                if (TextUtils.isEmpty(deeplink)) {
                    return null;
                } else {
                    // Deeplink of the form .../track/<part1>/<part2> gives "<part1>:<part2>"
                    String[] splitDeeplink = deeplink.split("track/");
                    // Requires exactly one "track/" in the deeplink and at least two segments
                    // after it. Extra segments are ignored, so ".../track/a/b/c" gives "a:b";
                    // otherwise universalId stays null.
                    if (splitDeeplink.length == 2) {
                        String[] splitDetails = splitDeeplink[1].split("/");
                        if (splitDetails.length >= 2) {
                            universalId = splitDetails[0] + ":" + splitDetails[1];
                        }
                    }
                    return universalId;
                }
            }
        }
    }

    /**
     * Each constant pairs a wire string with a supported flag. All three here are supported, so
     * isMimeTypeSupported fails only for a null mimeType.
     */
    public enum MimeType {
        text(TEXT_PLAIN, true),
        music(APPLICATION_MUSIC, true),
        newConversation(APPLICATION_NEW_CONVERSATION, true);

        public final String name;
        public final boolean supported;

        MimeType(String name, boolean supported) {
            this.name = name;
            this.supported = supported;
        }
    }

    private static final String APPLICATION_NEW_CONVERSATION = "application/sounds+newgroup";

    private static final String TEXT_PLAIN = "text/plain";
    private static final String APPLICATION_MUSIC = "application/sounds+music";

    @Nullable
    public String id;

    public String data;

    public MimeType mimeType;

    /**
     * Read by compareTo; toMap does not write this field.
     */
    public Long timestamp;

    public String userId;

    // Additional fields
    public String userName;
    public String userProfilePicture;
    /**
     * Users who have read the message; toMapLastMessage replaces its contents when given a user.
     */
    public List<SoundsMessengerUser> usersRead;

    public SoundsMessage() {
        data = "";
        mimeType = SoundsMessage.MimeType.text;
        timestamp = 0L;
        userId = "";
        userName = "";
        userProfilePicture = "";
        usersRead = new ArrayList<>();
    }

    public Map<String, Object> toMap() {
        Map<String, Object> messageMap = new HashMap<>();
        messageMap.put("data", data);
        messageMap.put("mime_type", mimeType != null ? mimeType.name : null);
        // The timestamp entry takes bqc.a, not the timestamp field.
        messageMap.put("timestamp", bqc.a);
        messageMap.put("user_id", userId);
        return messageMap;
    }

    public Map<String, Object> toMapLastMessage(SoundsMessengerUser user) {
        Map<String, Object> lastMessageMap = toMap();
        lastMessageMap.put("user_name", userName);
        lastMessageMap.put("user_profile_picture", userProfilePicture);

        // With a user, usersRead is cut down to just that user, which changes this message too.
        // With null, no users_read key is written and the list is kept.
        if (user != null) {
            usersRead.clear();
            usersRead.add(user);
            lastMessageMap.put("users_read", SoundsMessengerUser.a(usersRead));
        }

        return lastMessageMap;
    }

    public static MimeType getMimeType(String mimeTypeString) {
        if (!TextUtils.isEmpty(mimeTypeString)) {
            for (MimeType type : MimeType.values()) {
                // Exact, case-sensitive match on the wire string, so "text/plain" gives text; an
                // empty or unknown string gives null.
                if (type.name.equals(mimeTypeString)) {
                    return type;
                }
            }
        }
        return null;
    }

    public void setText(String text) {
        this.data = text;
        this.mimeType = MimeType.text;
    }

    public void setMusic(Context context, Track track) {
        SoundsMessageMusic soundsMessageMusic = new SoundsMessageMusic(context, track);
        // Stores the brw-serialized music payload as data; getMessageMusic parses it back with
        // brw.
        this.data = new brw().b(soundsMessageMusic);
        this.mimeType = MimeType.music;
    }

    @Override
    public String toString() {
        return new ccc.a(getClass())
                .a("data", data)
                .a("mimeType", mimeType != null ? mimeType.name : "null")
                .a("timestamp", timestamp)
                .a("userId", userId)
                .toString();
    }

    public boolean isMimeTypeSupported() {
        return mimeType != null && mimeType.supported;
    }

    public boolean isDataValid() {
        // mimeType must be set, because a switch on null throws NullPointerException. Text and
        // music need non-empty data; newConversation needs none.
        switch (mimeType) {
            case text:
                return !TextUtils.isEmpty(data);
            case music:
                return !TextUtils.isEmpty(data);
            case newConversation:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int compareTo(SoundsMessage other) {
        Date thisDate = dan.a(timestamp);
        Date otherDate = dan.a(other.timestamp);
        if (thisDate != null && otherDate != null) {
            // This equals thisDate.compareTo(otherDate), so older messages sort first: this at 100
            // and other at 200 gives -1.
            return -1 * otherDate.compareTo(thisDate);
        } else if (otherDate != null) {
            // A message without a date sorts before one that has a date.
            return -1;
        } else if (thisDate != null) {
            return 1;
        } else {
            // Both null
            return 0;
        }
    }

    @Nullable
    public SoundsMessageMusic getMessageMusic() {
        SoundsMessageMusic soundsMessageMusic = null;
        try {
            brw gson = new brw();
            // Any exception thrown while parsing data is swallowed, and null is returned.
            soundsMessageMusic = gson.a(data, SoundsMessageMusic.class);
        } catch (Exception e) {
            // Ignore
        }
        return soundsMessageMusic;
    }
}
