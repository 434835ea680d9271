/*
 * Represents a Facebook friend as a UniversalUser, built either from a JSON object in an invite
 * payload or from a Parcel, with its identity reduced to the id.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;
import com.syvinix.soundsapp.data.user.UniversalUser;

import org.jetbrains.annotations.Nullable;

import com.google.gson.JsonObject;

public class SoundsFacebookFriend extends UniversalUser implements Parcelable {

	public static final Creator<SoundsFacebookFriend> CREATOR = new Creator<SoundsFacebookFriend>() {
		@Override
		public SoundsFacebookFriend createFromParcel(Parcel in) {
			return new SoundsFacebookFriend(in);
		}

		@Override
		public SoundsFacebookFriend[] newArray(int size) {
			return new SoundsFacebookFriend[size];
		}
	};

	@SerializedName("facebook_id")
	public String facebookId;

	public SoundsFacebookFriend(Parcel in) {
		super(in);
	}

	public SoundsFacebookFriend(JsonObject friend) {
		setName(friend.get("text").getAsString());
		// The "uid" value becomes both facebookId and the user id; if the "text", "uid" or "photo"
		// key is missing, get returns null and the constructor throws.
		setId((facebookId = friend.get("uid").getAsString()));
		setProfilePicture(friend.get("photo").getAsString());
	}

	/**
	 * These friends have no artist id: the getter always returns null and the setter discards its
	 * argument.
	 */
	@Nullable
	@Override
	public String getArtistId() {
		return null;
	}

	@Override
	public void setArtistId(@Nullable String s) {
	}

	@Override
	public int hashCode() {
		// Hashes only the id, so two friends with the same uid hash alike whatever their name or
		// picture.
		return ObjectsHelper.hash(getId());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes the id, then the name, then the profile picture as three strings.
		parcel.writeString(getId());
		parcel.writeString(getName());
		parcel.writeString(getProfilePicture());
	}
}
