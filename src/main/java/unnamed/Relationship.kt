/*
 * Maps relationship id strings to constants. fromValue matches ids exactly and case-sensitively,
 * returning null for null or unknown input.
 */
package unnamed

enum class Relationship(val id: String) {
    FORBIDDEN("forbidden"),
    STRANGER("stranger"),
    FEATURED("featured"),
    FOLLOWER("follower"),
    FRIEND("friend");

    companion object Lookup {
        fun fromValue(value: String?): Relationship? =
                enumValues<Relationship>().find { it.id == value }
    }
}
