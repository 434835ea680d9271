/*
 * Gson type token reading a JSON array as generic JsonObjects.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class TrackJsonListType : TypeToken<List<JsonObject>>()
