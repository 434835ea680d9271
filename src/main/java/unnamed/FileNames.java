/*
 * Builds the names used for music, cover, imported video, video and share files, and recognises
 * music and video files by their prefixes. Most names embed the hashCode of the track or share id,
 * so the same item always maps to the same name.
 */
package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.io.File;

public final class FileNames {

  /**
   * An unrecognised format throws UnknownFormatException, a NullPointerException subtype, hence
   * the throws clause.
   */
  public static String musicFileName(SoundsTrack track) throws NullPointerException {
	final AudioFormat audioFormat = AudioFormat.fromTrack(track);
	if (audioFormat == null) {
	  throw new UnknownFormatException("Unknown audio format for " + track);
	}

	return "music-" + track.hashCode() + "." + audioFormat.getFileExtension();
  }

  public static String coverFileName(ShareId item) {
	return "cover-" + item.hashCode() + ".jpg";
  }

  public static String importedVideoFileName(ShareId item, Uri uri) {
	String path = uri.getPath();
	final String ext;
	final int extPos = path.lastIndexOf('.');
	// The dot must come after the last slash: "/a/clip.mov" gives "mov", while "/a.b/clip" falls
	// back to "mp4".
	if (extPos > 0 && extPos > path.lastIndexOf('/')) {
	  ext = path.substring(extPos + 1);
	} else {
	  ext = "mp4";
	}

	return "ivideo-" + item.hashCode() + "." + ext;
  }

  public static String videoFileName(ShareId item) {
	return "video-" + item.hashCode() + ".mp4";
  }

  public static String shareFileName(ShareId shareId) {
	final String artistName = shareId.getTrack().getArtistName();
	final String artist = artistName == null ? "unknown" : artistName;
	final String raw = String.format("%s - %s - %s",
			shareId.getTrack().getSourceType().getSourceName(),
			artist,
			shareId.getTrack().title);
	// Spaces become underscores before the text is passed to StringUtils.toJavaIdentifier.
	return StringUtils.toJavaIdentifier(raw.replace(" ", "_")) + ".mp4";
  }

  public static boolean isMusicFile(File file) {
	final String name = file.getName();
	return file.isFile() && name.startsWith("music-");
  }

  public static boolean isVideoFile(File file) {
	final String name = file.getName();
	return file.isFile() && name.startsWith("video-");
  }

  public static class UnknownFormatException extends NullPointerException {
	UnknownFormatException(String msg) {
	  super(msg);
	}
  }
}
