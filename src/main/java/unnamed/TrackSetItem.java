/*
 * Base for an entry that pairs a TrackSet with a name and an enabled flag; subclasses decide which
 * list getItems returns.
 */
package unnamed;

import com.syvinix.soundsapp.data.music.model.TrackSet;

import java.util.List;

/**
 * SoundsTrack set
 */

public abstract class TrackSetItem {
  protected TrackSet trackSet;
  protected String name;
  protected boolean enabled = false;

  public TrackSetItem(TrackSet trackSet, String name, boolean enabled) {
	this.trackSet = trackSet;
	this.name = name;
	this.enabled = enabled;
  }

  public TrackSet getTrackSet() {
	return trackSet;
  }

  public boolean isEnabled() {
	return enabled;
  }

  public String getName() {
	return name;
  }

  public abstract List<? extends Object> getItems();
}
