/*
 * Holds an invitation link read from the "link" key, null until set.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

public class SoundsInvitationLink {

	@SerializedName("link")
	public String link = null;
}
