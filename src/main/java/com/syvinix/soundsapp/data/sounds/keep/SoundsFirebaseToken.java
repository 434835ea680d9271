/*
 * Holds the access token read from the "access_token" JSON key.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

public class SoundsFirebaseToken {

	@SerializedName("access_token")
	public String accessToken;
}
