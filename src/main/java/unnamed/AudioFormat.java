package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.util.Locale;

/**
 * The audio formats a track's music file can have, told by the extension of its stream URL.
 */
public enum AudioFormat {
  MP3("mp3"), M4A("m4a"), AAC("aac"), MP4("mp4"), OGG("ogg"), FLAC("flac"), WAV("wav");

  private final String fileExtension;

  AudioFormat(String fileExtension) {
    this.fileExtension = fileExtension;
  }

  public String getFileExtension() {
    return fileExtension;
  }

  /** The format of the track's stream, or null when its URL shows no known one. */
  public static AudioFormat fromTrack(SoundsTrack track) {
    String url = track.getStreamURL();
    if (url == null) {
      return null;
    }
    String path = Uri.parse(url).getPath();
    if (path == null) {
      return null;
    }
    int dot = path.lastIndexOf('.');
    // A dot before the last slash belongs to a directory, as in "/v1.2/track", which has no
    // extension.
    if (dot < 0 || dot < path.lastIndexOf('/')) {
      return null;
    }
    // getPath has already dropped query and fragment, so "a.MP3?x=1" gives "mp3"; Locale.US keeps
    // lower-casing independent of the device language.
    String ext = path.substring(dot + 1).toLowerCase(Locale.US);
    for (AudioFormat format : values()) {
      if (format.fileExtension.equals(ext)) {
        return format;
      }
    }
    return null;
  }
}
