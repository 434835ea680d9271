package unnamed

/**
 * False for null and for empty text; a blank string such as "  " counts as not empty.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
