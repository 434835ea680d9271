/*
 * Lists the main tabs, each holding a private numeric type id.
 */
package unnamed

enum class MainTab(private val typeId: Int) {

    NOTIFICATION(-1),

    MUSIC(12121),

    FEED(12122),

    MESSENGER(12123),

    SETTINGS(12124),

    FIND_FRIENDS(12125);
}
