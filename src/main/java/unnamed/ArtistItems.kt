/*
 * Models list entries as either a Success that holds data or a Loading placeholder with no data.
 * The companion builds lists of each kind: it wraps every element in order, or it produces size
 * placeholders.
 */
package unnamed

sealed class ArtistItems<T> {
    class Loading<T> : ArtistItems<T>()
    class Success<T>(val data: T) : ArtistItems<T>()

    companion object {

        fun <T> wrapAll(data: List<T>): List<ArtistItems<T>> {
            val items = mutableListOf<ArtistItems<T>>()
            for (item in data) {
                items.add(wrap(item))
            }
            return items
        }

        fun <T> wrap(item: T): ArtistItems<T> {
            return Success(item)
        }

        /**
         * A size of zero or less gives an empty list.
         */
        fun <T> createEmpty(size: Int): List<ArtistItems<T>> {
            val items = mutableListOf<ArtistItems<T>>()
            for (i in 0 until size) {
                items.add(Loading<T>())
            }
            return items
        }
    }
}
