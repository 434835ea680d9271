package unnamed

/**
 * False for null and for zero length; text of only spaces counts as not empty.
 */
fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
