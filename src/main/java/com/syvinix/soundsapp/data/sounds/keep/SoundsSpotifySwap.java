/*
 * Extends the Spotify access token with a refresh token and a profile whose only field is the
 * premium flag, with Gson reading both through SerializedName keys.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

public class SoundsSpotifySwap extends SoundsSpotifyToken {

	public static class SoundsSpotifyProfile {
		public final boolean premium;

		public SoundsSpotifyProfile(boolean premium) {
			this.premium = premium;
		}
	}

	@SerializedName("refresh_token")
	public final String refreshToken;

	@SerializedName("spotify_profile")
	public final SoundsSpotifyProfile spotifyProfile;

	public SoundsSpotifySwap(String accessToken, int expiresIn, String refreshToken,
	                         SoundsSpotifyProfile spotifyProfile) {
		super(accessToken, expiresIn);
		this.refreshToken = refreshToken;
		this.spotifyProfile = spotifyProfile;
	}

	@Override
	public ObjectsHelper.ToStringer toStringer() {
		return super.toStringer()
				.addSensitive("refreshToken", refreshToken)
				.add("spotifyProfile", spotifyProfile);
	}
}
