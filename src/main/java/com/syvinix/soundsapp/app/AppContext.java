/*
 * Holds the device's Android UUID, an enabled flag and its ABI list, and turns the UUID and ABIs
 * into a string map. A static helper makes named folders under the external cache directory.
 */
package com.syvinix.soundsapp.app;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppContext {

	public @interface StartupType {}

	public @interface ExternalCachePath {}

	public final String androidUuid;
	public final boolean enabled;
	public final List<String> abis;

	@NonNull
	public static File getExternalCacheDirectory(Context context,
	                                             @ExternalCachePath String name)
			throws IOException, NullPointerException {
		final File cacheDir = context.getExternalCacheDir();
		// getExternalCacheDir gives null when shared storage is unavailable, so that case is
		// thrown here before a File is built on it.
		if (cacheDir == null) {
			throw new NullPointerException("Can't create external cache path");
		}

		final File directory = new File(cacheDir, name);
		if (!directory.exists() && !directory.mkdirs()) {
			throw new IOException("Can't create " + directory);
		}

		return directory;
	}

	public AppContext(String androidUuid, boolean enabled, List<String> abis) {
		this.androidUuid = androidUuid;
		this.enabled = enabled;
		this.abis = abis;
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>(4);
		map.put("android-uuid", this.androidUuid);
		// String.valueOf uses the list's toString, for example "[arm64-v8a, x86]", and gives
		// "null" for a null list. enabled is not put in the map.
		map.put("abis", String.valueOf(this.abis));
		return map;
	}
}
