/*
 * Gson target for one listener's play record: the play count, the update time kept as a raw
 * string, the like and share flags, and the listening user.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.data.user.SoundsUser;

public class SoundsListenerPlay {

	@SerializedName("play_count")
	public int playCount;

	@SerializedName("updated_at")
	public String updatedAt;

	@SerializedName("has_liked")
	public boolean hasLiked;

	@SerializedName("has_shared")
	public boolean hasShared;

	@SerializedName("user")
	public SoundsUser user;
}
