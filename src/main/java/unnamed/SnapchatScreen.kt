/*
 * Snapchat-related screens, each paired with a fixed screenName string.
 */
package unnamed

enum class SnapchatScreen(val screenName: String) {
    Cancelled("Invite Snapchat Friends Screen Cancelled"),
    Result("Invite Snapchat Friends Screen Send Invite Result"),
    Player("Snapchat Share Track Link Direct")
}
