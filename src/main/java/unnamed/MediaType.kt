/*
 * Photo or video kind; fromName ignores case, yielding null when unmatched.
 */
package unnamed

enum class MediaType {
    PHOTO,
    VIDEO;

    companion object
    {
        fun fromName(name: String?) = values().firstOrNull { it.name.equals(name, true) }
    }
}
