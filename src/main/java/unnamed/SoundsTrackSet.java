/*
 * Track set item whose items are its own tracks list, built with no TrackSet, no name and
 * disabled.
 */
package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper;

import java.util.List;

public class SoundsTrackSet extends TrackSetItem {
  private List<SoundsTrackWrapper> tracks;

  @Override
  public List<? extends Object> getItems() {
	return this.tracks;
  }

  protected SoundsTrackSet() {
	super(null, null, false);
  }

}
