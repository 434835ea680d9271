package unnamed

/** The "find friends" tile that closes a row of friends. */
class FindFriendsItem
