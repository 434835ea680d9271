/*
 * Installs an ffmpeg binary shipped in the app assets into app storage and makes it executable.
 * FFmpegTarget ties each asset subdirectory to the SHA-1 its binary should have. fromArch turns an
 * ArchHelper architecture string into a target, install copies that target's asset, and fromSha1
 * lets install tell a known binary already on disk from an unknown one.
 */
package com.syvinix.ffmpeg;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.FileUtils;

public class LibraryLoader {

	/**
	 * Installs binary files to application data directory.
	 *
	 * @param context an active context
	 * @throws RuntimeException if anything could not be provided
	 */
	public static void install(Context context,
	                           FFmpegTarget ffmpegTarget) {
		final File target = FileUtils.getFfmpegDirectory(context);

		// A file already present is kept if its SHA-1 matches any known target, not necessarily
		// the one asked for. Any other file is deleted so that the copy below runs.
		if (target.exists() &&
				FFmpegTarget.fromSha1(FileUtils.computeSha1(target)) == null &&
				!target.delete()) {
			throw new RuntimeException("Failed to delete too old version");
		}

		if (!target.exists() && !copyAssetToData(context,
				ffmpegTarget.assetParentDirectory + File.separator + "ffmpeg",
				"ffmpeg")) {
			throw new RuntimeException("Failed to copy binary");
		}

		// This runs on fresh and kept files alike, so a binary without its execute bit gets it on
		// each install.
		if (!target.canExecute() && !target.setExecutable(true)) {
			throw new RuntimeException("Failed to make executable binary");
		}
	}

	static boolean copyAssetToData(Context context, String fromAssetPath,
	                                       String toPath) {

		final File directory = FileUtils.getFilesDirectory(context);

		FileOutputStream to = null;
		InputStream from = null;
		try {
			from = context.getAssets().open(fromAssetPath);
			to = new FileOutputStream(new File(directory, toPath));
			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at end of stream. Only len bytes of each 4096-byte chunk are
			// written, because the last read is usually short.
			while (-1 != (len = from.read(buf))) {
				to.write(buf, 0, len);
			}

			FileUtils.closeQuietly(to);
			FileUtils.closeQuietly(from);

			return true;
		} catch (IOException e) {
			FFLog.logError("issue in coping binary from assets to data. ", e);
		}

		return false;
	}

	public enum FFmpegTarget {
		x86("x86", "0c8053bbd90fa2e00d327934ba0e0564a9650492"),
		ARMv7("armeabi-v7a", "a7c31272ea515ab843ed9d24adf99a7a9b14e6d2"),
		ARMv7_NEON("armeabi-v7a-neon", "7f7093a6794a8f0139ff0a994ea176b9a6e1da50");

		public final String assetParentDirectory;
		public final String sha1;

		FFmpegTarget(String assetParentDirectory, String sha1) {
			this.assetParentDirectory = assetParentDirectory;
			this.sha1 = sha1;
		}

		@Nullable
		static FFmpegTarget fromSha1(String sha1) {
			if (!TextUtils.isEmpty(sha1)) {
				for (FFmpegTarget target : FFmpegTarget.values()) {
					if (sha1.equalsIgnoreCase(target.sha1)) {
						return target;
					}
				}
			}

			return null;
		}

		@Nullable
		public static FFmpegTarget fromArch(@ArchHelper.Arch String arch) {
			switch (arch) {
				case "ARMv7":
					return ARMv7;
				case "ARMv7-neon":
				// No ARM64 binary is listed, so 64-bit ARM devices get the NEON ARMv7 build. A
				// null arch throws NullPointerException in this switch.
				case "ARM64-v8a":
					return ARMv7_NEON;
				case "x86":
					return x86;
				default:
					return null;
			}
		}
	}
}
