/*
 * Maps a track-kind string to an enum value. Only "anonymous_track" and "user_fan_club" match
 * exactly, and any other string or null yields NONE.
 */
package unnamed

enum class TrackKind {
    NONE,
    USER_FAN_CLUB,
    ANONYMOUS_TRACK;

    companion object Parser {
        fun parse(trackKind: String?): TrackKind {
            if (trackKind != null) {
                when (trackKind) {
                    "anonymous_track" -> return TrackKind.ANONYMOUS_TRACK
                    "user_fan_club" -> return TrackKind.USER_FAN_CLUB
                }
            }
            return TrackKind.NONE
        }
    }


}
