/*
 * Immutable Spotify access token paired with its expires_in value, which Gson reads through the
 * SerializedName keys.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

public class SoundsSpotifyToken implements ObjectsHelper.ToStringeable {

	@SerializedName("access_token")
	public final String accessToken;

	@SerializedName("expires_in")
	public final int expiresIn;

	public SoundsSpotifyToken(String accessToken, int expiresIn) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}

	@Override
	public String toString() {
		// Building the string through toStringer lets a subclass add fields by overriding that one
		// method, without redefining toString.
		return this.toStringer().toString();
	}

	@Override
	public ObjectsHelper.ToStringer toStringer() {
		return new ObjectsHelper.ToStringer(getClass())
				.addSensitive("accessToken", accessToken)
				.add("expiresIn", expiresIn);
	}
}
