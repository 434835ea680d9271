/*
 * Reads remote layout settings from Leanplum variables that hold JSON or comma-separated names,
 * and turns them into lists of navigation items, feed sections, home sections and artist tabs.
 * Each getter parses the current value and drops any name its enum lookup does not recognise. On a
 * parse exception each getter falls back either to a fixed list or to every constant of its enum.
 */
package unnamed

import com.leanplum.Var
import org.json.JSONArray

object SectionsConfig {

    private val discoveryFriendsEnabled = Var.define("discovery.friends.enabled", true)
    private val discoveryFriendsSections =
        Var.define("discovery.friends.sections", discoveryFriendsSectionsDefault)

    private val exploreSections = Var.define("explore.sections", exploreSectionsDefault)
    private val profileArtistTabsSections = Var.define("profile.tabs.artist.sections", profileArtistTabsSectionsDefault)

    fun getSideMenuItems(): List<NavigationItem> {
        val navigationItems = mutableListOf<NavigationItem>()
        // The default menu is a JSON array of objects, each with a type and an optional sections
        // array of ids.
        val default =
            "[{\"type\":\"profile\"},{\"type\":\"music_library\",\"sections\":[\"top_charts\",\"friends_likes\",\"friends_playlists\",\"daily\",\"my_likes\",\"my_playlists\",\"offline_tracks\",\"my_phone_library\",\"clubs\",\"radios\"]},{\"type\":\"recent\"}]"
        val value = Var.define("music_side_menu.sections", default)?.value() ?: default
        // Any exception, including malformed JSON or a missing type key, discards the items built
        // so far and leaves only the profile entry.
        try {
            val jsonArray = JSONArray(value)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // An unrecognised type makes fromId return null, so that entry is skipped instead
                // of failing the whole menu.
                val navigationType = NavigationType.fromId(jsonObject.getString("type"))
                if (navigationType != null) {
                    navigationItems.add(
                        NavigationItem(
                            navigationType,
                            jsonObject.optJSONArray("sections")
                                .toList()
                                .toList()
                                .map { it.toString() }
                                .mapNotNull { NavigationSection.fromId(it) }
                        )
                    )
                }
            }
        } catch (e: Exception) {
            CrashReporter.logException(e)
            // Fallback to profile only
            navigationItems.clear()
            navigationItems.add(NavigationItem(NavigationType.PROFILE))
        }
        return navigationItems
    }

    fun getDailyPlaylistId() = Var.define("music_side_menu.daily_playlist_id", 1)
        ?.value() ?: 1

    /**
     * Returns the Var itself, not its value, so callers read value() themselves.
     */
    fun getFriendsEnabled() = discoveryFriendsEnabled

    fun getDiscoveryFriendsSections(): List<FeedSection> {
        return try {
            // The !! turns an unset value into an exception, which the catch answers with every
            // FeedSection. A string made only of unknown names returns an empty list, not the
            // fallback.
            discoveryFriendsSections?.value()!!.split(",")
                .map(String::trim)
                .mapNotNull { FeedSection.fromName(it) }
        } catch (e: Exception) {
            FeedSection.values().asList()
        }
    }

    fun getFriendsSectionDisplayCount() = Var.define("discovery.friends.section_friends.display_count", 5)
        ?.value() ?: 5

    fun getUsersSuggestionsDisplayCount() = Var.define("discovery.friends.section_users_suggestions.display_count", 5)
        ?.value() ?: 5

    fun isShowEditShortcut() = Var.define("discovery.friends.show_edit_shortcut", true)
        ?.value() ?: true

    /**
     * Uses the default string when the value is null; the default "recent_searches, top_artists,
     * ..." splits on commas and trims to "recent_searches", "top_artists" and so on.
     */
    fun getExploreSections(): List<HomeSection> {
        return try {
            (exploreSections?.value() ?: exploreSectionsDefault).split(",")
                .map(String::trim)
                .mapNotNull { HomeSection.fromName(it) }
        } catch (e: Exception) {
            HomeSection.values().asList()
        }
    }

    /**
     * As a const val it is inlined at compile time, so the variable initialisers declared above it
     * can use it.
     */
    private const val exploreSectionsDefault = "recent_searches, top_artists, popular_moods, " +
            "track_suggestions, daily, friends_likes, friends_playlists, top_50"

    fun getArtistProfileTabs(): List<ArtistTab> {
        return try {
            (profileArtistTabsSections?.value() ?: profileArtistTabsSectionsDefault).split(",")
                .map(String::trim)
                .mapNotNull { ArtistTab.fromId(it) }
        } catch (e: Exception) {
            ArtistTab.values().asList()
        }
    }

    private const val discoveryFriendsSectionsDefault =
        "radios,friends,instagram_invite_followers,find_friends,featured,users_suggestions"

    private const val profileArtistTabsSectionsDefault = "top_fans, top_tracks"
}
