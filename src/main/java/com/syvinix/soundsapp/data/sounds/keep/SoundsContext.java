/*
 * Bundles the app configuration, the banned artist ids for each service and the analytics event
 * whitelists into one immutable context, with Gson mapping the snake_case keys through
 * SerializedName. The nested holders define their own toString and equals, so the outer toString,
 * equals and hashCode work field by field through ObjectsHelper.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.ObjectsHelper;

import java.util.List;

public class SoundsContext {

	private final String TAG = Log.makeTag(SoundsContext.class);

	public static class BannedArtists {
		public final List<String> spotify, soundcloud;

		public BannedArtists(List<String> spotify, List<String> soundcloud) {
			this.spotify = spotify;
			this.soundcloud = soundcloud;
		}

		// Only the list sizes are printed, not the ids themselves
		@Override
		public String toString() {
			// A null list prints as null instead of failing on size(), so a context that has bans
			// for only one service still logs.
			return new ObjectsHelper.ToStringer(getClass())
					.add("spotify", spotify == null ? null : spotify.size())
					.add("soundcloud", soundcloud == null ? null : soundcloud.size())
					.toString();
		}

		@Override
		public boolean equals(Object o) {
			// Two instances match when both of their lists are equal per ObjectsHelper.equal,
			// which the outer SoundsContext.equals relies on.
			return o instanceof BannedArtists
					&& ObjectsHelper.equal(spotify, ((BannedArtists) o).spotify)
					&& ObjectsHelper.equal(soundcloud, ((BannedArtists) o).soundcloud);
		}
	}

	public static class SoundsEventsWhitelists {
		public final List<String> amplitude;

		public SoundsEventsWhitelists(List<String> amplitude) {
			this.amplitude = amplitude;
		}

		@Override
		public String toString() {
			return new ObjectsHelper.ToStringer(getClass())
					.add("amplitude", amplitude)
					.toString();
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof SoundsEventsWhitelists
					&& ObjectsHelper.equal(amplitude, ((SoundsEventsWhitelists) o).amplitude);
		}

		@Override
		public int hashCode() {
			return ObjectsHelper.hash(amplitude);
		}
	}

	/**
	 * This field has no SerializedName, so Gson reads it under the field name itself.
	 */
	public final SoundsConfiguration configuration;

	@SerializedName("banned_ids")
	public final BannedArtists bannedArtists;

	@SerializedName("events_whitelists")
	public final SoundsEventsWhitelists eventsWhitelists;

	public SoundsContext(SoundsConfiguration configuration, BannedArtists bannedArtists,
	                     SoundsEventsWhitelists eventsWhitelists) {
		this.configuration = configuration;

		// configuration must be non-null here, because toString is called on it directly; the
		// other two arguments are stored without any check and may be null.
		Log.debug(TAG, "Configuration: " + this.configuration.toString());

		this.bannedArtists = bannedArtists;
		this.eventsWhitelists = eventsWhitelists;
	}

	@Override
	public String toString() {
		return new ObjectsHelper.ToStringer(SoundsContext.class)
				.add("configuration", configuration)
				.add("bannedArtists", bannedArtists)
				.add("eventsWhitelists", eventsWhitelists)
				.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SoundsContext) {
			SoundsContext context = (SoundsContext) o;

			// Each of the three fields is compared with ObjectsHelper.equal, and hashCode below
			// hashes the same three fields, so the two methods stay consistent.
			return ObjectsHelper.equal(configuration, context.configuration) &&
					ObjectsHelper.equal(bannedArtists, context.bannedArtists) &&
					ObjectsHelper.equal(eventsWhitelists, context.eventsWhitelists);
		} else return false;
	}

	@Override
	public int hashCode() {
		return ObjectsHelper.hash(configuration, bannedArtists, eventsWhitelists);
	}
}
