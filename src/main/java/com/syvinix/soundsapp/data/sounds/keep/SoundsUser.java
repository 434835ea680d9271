/*
 * Models a user that Gson reads from the Sounds API, with snake_case JSON keys mapped onto
 * camelCase fields. Equality and hashing compare all six fields, toStringer exposes the builder so
 * subclasses such as SoundsRank can append their own fields, and isValid checks that the four text
 * fields other than cover are filled.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import unnamed.EqualityUtils;
import unnamed.ToStringBuilder;
import unnamed.StringUtils;

// A user as returned by the Sounds API.
public class SoundsUser {
    public final int id;

    @SerializedName(value = "facebook_id")
    public final String facebookId;

    // Display name
    public final String name;

    @SerializedName(value = "first_name")
    public final String firstName;

    @SerializedName(value = "last_name")
    public final String lastName;

    // URI to the cover image
    @Nullable
    public final String cover;

    public SoundsUser(int id, String facebookId, String name,
                      String firstName, String lastName, @Nullable String cover) {
        this.id = id;
        this.facebookId = facebookId;
        this.name = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cover = cover;
    }

    @Override
    public String toString() {
        return toStringer().toString();
    }

    /**
     * Returns the unfinished builder rather than a string so subclasses can chain further add
     * calls; toString renders it.
     */
    public ToStringBuilder toStringer() {
        return new ToStringBuilder(getClass())
                .add("id", id)
                .add("facebookId", facebookId)
                .add("name", name)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("cover", cover);
    }

    @Override
    public boolean equals(Object obj) {
        // Also matches subclass instances, comparing only these six fields.
        return obj instanceof SoundsUser &&
                EqualityUtils.equal(id, ((SoundsUser)obj).id) &&
                EqualityUtils.equal(facebookId, ((SoundsUser)obj).facebookId) &&
                EqualityUtils.equal(name, ((SoundsUser)obj).name) &&
                EqualityUtils.equal(firstName, ((SoundsUser)obj).firstName) &&
                EqualityUtils.equal(lastName, ((SoundsUser)obj).lastName) &&
                EqualityUtils.equal(cover, ((SoundsUser)obj).cover);
    }

    @Override
    public int hashCode() {
        return EqualityUtils.hash(id, facebookId, name, firstName, lastName, cover);
    }

    public boolean isValid() {
        // Checked through StringUtils.isEmpty; id and cover are not checked, so a user with id 0
        // and no cover still passes.
        return !StringUtils.isEmpty(facebookId) &&
                !StringUtils.isEmpty(name) &&
                !StringUtils.isEmpty(firstName) &&
                !StringUtils.isEmpty(lastName);
    }
}
