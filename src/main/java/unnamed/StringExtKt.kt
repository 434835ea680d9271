/*
 * String helpers for parsing dates, converting to a Uri, treating null and empty alike, bulk
 * replacement and signing text with HMAC-SHA256.
 */
package unnamed

import android.net.Uri
import android.util.Base64
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun String.parseDate(): Date? {
    val dateFormats = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss'Z'")
    var result: Date? = null
    // Formats are tried in order and the first that parses wins; if none does, null is returned
    // rather than an exception being thrown.
    for (dateFormat in dateFormats) {
        try {
            val parse = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(this)
            result = DateFormatter.dateFromMillis(parse.time)
            break
        } catch (e: Exception) {
            continue
        }

    }
    return result
}

fun String.parseIso8601(): Date {
    return ISO8601Utils.parse(this, ParsePosition(0))
}

fun String.toUri(): Uri {
    return Uri.parse(this)
}

/**
 * An empty string also counts as missing, so both null and empty return value.
 */
fun String?.orDefault(value: String): String {
    return when {
        isNullOrEmpty() -> value
        else -> this!!
    }
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun String?.nullIfEmpty() = if (isNullOrEmpty()) null else this

fun String.replaceAll(oldValues: Array<String>, newValue: String, ignoreCase: Boolean = false): String {
    var newString = this
    // Replacements run one after another on the running result, so a later old value can match
    // text produced by an earlier replacement.
    oldValues.forEach { oldValue ->
        newString = newString.replace(oldValue, newValue)
    }
    return newString
}

@Throws(Exception::class)
fun String.hmacSha256Base64Encoded(secret: String): String {
    val sha256Hmac = Mac.getInstance("HmacSHA256")
    val secretKey = SecretKeySpec(secret.toByteArray(), "HmacSHA256")
    sha256Hmac.init(secretKey)
    val signedBytes = sha256Hmac.doFinal(this.toByteArray())
    // Kotlin encodes both strings as UTF-8; Base64.DEFAULT wraps the output and ends it with a
    // newline.
    return Base64.encodeToString(signedBytes, Base64.DEFAULT)
}
