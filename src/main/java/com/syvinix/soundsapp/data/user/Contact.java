/*
 * Models one address-book contact as a UniversalUser with an avatar Uri and a map of phone
 * numbers. The int constructor fills the inherited fields and uses the avatar's string form as the
 * profile picture. The parcel carries only the inherited fields and the avatar, so an unparcelled
 * copy gets an empty phone map. Equality and hashing cover id, name, profile picture, avatar and
 * phones, but ordering uses only the lowercased name.
 */
package com.syvinix.soundsapp.data.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHelper;

public class Contact extends UniversalUser implements Comparable {

    public final Uri avatar;
    /**
     * Phone values keyed by a string; null if the int constructor got null, an empty HashMap after
     * unparcelling.
     */
    public final Map<String, String> phones;
    /** A phone contact is no artist: it keeps whatever is set, null by default, and no parcel carries it. */
    private String artistId;

    @Override public String getArtistId() {
        return artistId;
    }

    @Override public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public Contact(int id, String name, Uri avatar, Map<String, String> phones) {
        setId(Integer.toString(id));
        setName(name);
        setProfilePicture((avatar != null) ? avatar.toString() : null);
        this.avatar = avatar;
        this.phones = phones;
    }

    /** The first usable phone, under the name the invite row calls it. */
    public String getPhoneNumber() {
        return getFirstPhone();
    }

    public String getFirstPhone() {
        if (phones != null) {
            // Returns the first non-null, non-empty value in the map's own iteration order; a null
            // map, or one whose values are all null or "", yields "" rather than null.
            for (Map.Entry<String, String> entry : phones.entrySet()) {
                String phone = entry.getValue();
                if (phone != null && !phone.isEmpty()) {
                    return phone;
                }
            }
        }

        return "";
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public Contact(Parcel in) {
        super(in);
        String avatarString = in.readString();
        avatar = (avatarString != null) ? Uri.parse(avatarString) : null;
        phones = new HashMap<>();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The avatar follows the superclass fields, matching the read order in the Parcel
        // constructor; a null avatar is written as a null string and read back as null.
        super.writeToParcel(dest, flags);
        dest.writeString((avatar != null) ? avatar.toString() : null);
    }

    @Override public String toString() {
        return new ObjectHelper.ToStringHelper(Contact.class)
                .add("id", getId())
                .add("name", getName())
                .add("profile_picture", getProfilePicture())
                .add("avatar", avatar)
                .add("phones", phones)
                .toString();
    }

    @Override public boolean equals(Object o) {
        return (o instanceof Contact) && equals((Contact) o);
    }

    private boolean equals(Contact that) {
        return ObjectHelper.equal(this.getId(), that.getId())
                && ObjectHelper.equal(this.getName(), that.getName())
                && ObjectHelper.equal(this.getProfilePicture(), that.getProfilePicture())
                && ObjectHelper.equal(this.avatar, that.avatar)
                && ObjectHelper.equal(this.phones, that.phones);
    }

    @Override public int hashCode() {
        return ObjectHelper.hashCode(getId(), getName(), getProfilePicture(), avatar, phones);
    }

    @Override public int compareTo(@NonNull Object o) {
        return compareByName((Contact) o);
    }

    public int compareByName(@NonNull Contact that) {
        // Lowercases both names with the default locale, so "alice" sorts before "Bob"; compareTo
        // casts its argument, so a non-Contact raises ClassCastException.
        return getName().toLowerCase().compareTo(that.getName().toLowerCase());
    }
}
