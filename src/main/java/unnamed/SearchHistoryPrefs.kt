/*
 * Persists two bounded string lists, search history and recently used emojis, under separate keys
 * in one preferences file. Each list is stored as a JSON array string and rebuilt on read into a
 * BoundedList with a limit of 6. Writing serializes the list's items back to JSON.
 */
package unnamed

import android.content.Context
import org.json.JSONArray
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchHistoryPrefs @Inject constructor(context: Context) :
    BasePreferences(context, "com.syvinix.soundsapp.domain.pref.SearchHistoryPrefs") {

    fun getSearchHistory(): BoundedList<String> {
        val string = prefs.getString(SEARCH_HISTORY_KEY, "")!!
        // A missing key gives an empty list with the same limit. For example, a stored
        // ["rock","jazz"] becomes a BoundedList of limit 6 holding rock, then jazz.
        if (string.isNotEmpty()) {
            val array = JSONArray(string)
            val items = (0 until array.length()).mapTo(ArrayList<String>()) { array.getString(it) }
            return BoundedList(historyLimit, items)
        } else {
            return BoundedList<String>(historyLimit)
        }
    }

    var lastEmojis: BoundedList<String>
        get() {
            val string = prefs.getString(LAST_EMOJIS_KEY, "")!!
            if (string.isNotEmpty()) {
                val array = JSONArray(string)
                val items = (0 until array.length()).mapTo(ArrayList<String>()) { array.getString(it) }
                return BoundedList(emojiLimit, items)
            } else {
                return BoundedList<String>(emojiLimit)
            }
        }
        set(array) {
            // Only the items are stored. The limit is not persisted and comes from emojiLimit on
            // every read.
            val jsonArray = JSONArray(array.items.toList())
            prefs.edit()
                .putString(LAST_EMOJIS_KEY, jsonArray.toString())
                .apply()
        }

    fun setSearchHistory(array: BoundedList<String>) {
        val jsonArray = JSONArray(array.items.toList())
        prefs.edit()
            .putString(SEARCH_HISTORY_KEY, jsonArray.toString())
            .apply()
    }

    companion object {
        private const val historyLimit = 6
        private const val emojiLimit = 6
        private const val SEARCH_HISTORY_KEY = "search_history"
        private const val LAST_EMOJIS_KEY = "last_emojis"
    }

}
