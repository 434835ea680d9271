package unnamed

import android.net.Uri

fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/** This string, or the default when this one is null or blank. */
fun String?.orDefault(default: String): String = if (this.isNullOrBlank()) default else this

fun String.toUri(): Uri = Uri.parse(this)
