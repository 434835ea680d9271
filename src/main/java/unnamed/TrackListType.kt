/*
 * Gson type token for deserialising a JSON array of SoundsTrack.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

internal class TrackListType : TypeToken<List<SoundsTrack>>()
