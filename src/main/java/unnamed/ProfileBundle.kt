package unnamed

/** What a profile screen loads: the profile data, its medias and its track set. */
data class ProfileBundle<out A, out B, out C>(val first: A, val second: B, val third: C) {
    companion object {
        /**
         * This is static for Java callers, who get the type arguments inferred.
         */
        @JvmStatic
        fun <A, B, C> create(first: A, second: B, third: C): ProfileBundle<A, B, C> =
                ProfileBundle(first, second, third)
    }
}
