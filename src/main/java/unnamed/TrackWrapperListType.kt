/*
 * Gson type token for a JSON array of SoundsTrackWrapper entries.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper

internal class TrackWrapperListType : TypeToken<List<SoundsTrackWrapper>>()
