/*
 * Parses an invite payload that holds cookies, a request endpoint, request parameters and a
 * friends array, and turns each friend entry into a SoundsFacebookFriend.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.ObjectsHelper;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SoundsFacebookInviteInfo {

	private static final String TAG = Log.makeTag(SoundsFacebookInviteInfo.class);

	@Nullable
	public String cookies = null;

	@Nullable
	public String endpoint = null;

	@Nullable
	public JsonObject parameters = null;

	@Nullable
	public List<SoundsFacebookFriend> friends = null;

	public SoundsFacebookInviteInfo(JsonElement json) {
		// Any failure, such as a missing key or an element that is not an object, is logged and
		// swallowed, so the fields assigned before it keep their values and the rest stay null.
		try {
			JsonObject root = json.getAsJsonObject();
			this.cookies = root.get("cookies").getAsString();
			this.endpoint = root.get("endpoint").getAsString();
			this.parameters = root.get("parameters").getAsJsonObject();

			JsonArray friends = root.getAsJsonArray("friends");
			// The list is created only after the three scalar fields have parsed, and friends are
			// added one at a time, so a bad entry leaves the earlier friends in the list.
			this.friends = new ArrayList<>();
			for (JsonElement friend : friends) {
				JsonObject friend1 = friend.getAsJsonObject();
				this.friends.add(new SoundsFacebookFriend(friend1));
			}
		} catch (Exception e) {
			Log.error(TAG, "Error while deserializing SoundsFacebookInviteInfo object" + e.getMessage(), e);
		}
	}

	@Override
	public String toString() {
		// Prints cookies, endpoint and parameters; the friends list is left out.
		return new ObjectsHelper.ToStringer(SoundsFacebookInviteInfo.class)
				.add("cookies", cookies)
				.add("endpoint", endpoint)
				.add("parameters", parameters)
				.toString();
	}
}
