package unnamed

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.UniversalUser

/**
 * The two codes let onRequestPermissionsResult tell which action asked. Fragment request codes
 * must fit in 16 bits.
 */
const val STORAGE_PERMISSION_REQUEST = 4100
const val STORAGE_ALT_PERMISSION_REQUEST = 4101

private fun Fragment.ensurePermission(permission: String, requestCode: Int): Boolean {
    // A detached fragment has no context. It then answers false without asking.
    val context = context ?: return false
    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    // The answer arrives later in onRequestPermissionsResult with this code, so the caller must
    // retry from there.
    requestPermissions(arrayOf(permission), requestCode)
    return false
}

/** True when the app may write to storage; otherwise asks for it and returns false. */
fun Fragment.ensureStoragePermission(): Boolean =
        ensurePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST)

/** The same check, answered under its own request code (used before sharing a video). */
fun Fragment.ensureStorageAltPermission(): Boolean =
        ensurePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_ALT_PERMISSION_REQUEST)

/** An intent picking a picture from the gallery, or null when nothing can answer it. */
fun getImagePickerIntent(context: Context): Intent? {
    val intent = Intent(Intent.ACTION_PICK).setType("image/*")
    // Falls back to GET_CONTENT on openable images when no app handles ACTION_PICK. Null when
    // neither resolves.
    return if (intent.resolveActivity(context.packageManager) != null) intent
    else Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .takeIf { it.resolveActivity(context.packageManager) != null }
}

/** An intent picking a video from the gallery. */
fun getVideoPickerIntent(context: Context): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE)

/** Starts the intent when some activity answers it; tells whether it did. */
fun startIfResolvable(activity: Activity?, intent: Intent, options: Bundle?): Boolean {
    // Resolving first avoids startActivity throwing ActivityNotFoundException when nothing
    // answers.
    if (activity == null || intent.resolveActivity(activity.packageManager) == null) {
        return false
    }
    activity.startActivity(intent, options)
    return true
}

/** An indeterminate progress dialog, not shown yet. */
fun progressDialog(context: Context?): ProgressDialog =
        ProgressDialog(context).apply { isIndeterminate = true }

/** Logs and reports an error that the user does not see. */
fun reportError(error: Throwable) = CrashReporter.report(error)

/**
 * Always fills a new ArrayList.
 */
fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

/**
 * Renamed for the JVM: this has the same signature as the extension above.
 */
@JvmName("toArrayListOf")
fun <T> toArrayList(items: Iterable<T>): ArrayList<T> = items.toArrayList()

fun Picasso.loadImage(uri: String?, imageView: ImageView) = loadString(uri, imageView)

fun Picasso.loadImage(uri: Uri?, imageView: ImageView) = loadUri(uri, imageView)

fun Picasso.loadImageProfile(user: UniversalUser?, image: ImageView, size: Int? = null,
                             borderColor: Int? = null) = loadUserImageResized(user, image, size, borderColor)

private val markdownLink = Regex("\\[([^\\]]+)]\\(([^)]+)\\)")
private val markdownBold = Regex("\\*\\*(.+?)\\*\\*")
/**
 * The lookarounds skip markers next to another * or a word character. This leaves "**" and names
 * like snake_case_word alone.
 */
private val markdownItalic = Regex("(?<![*\\w])[*_](.+?)[*_](?![*\\w])")

/** Shows text written in simple markdown: links, **bold** and *italic*. */
fun renderMarkdown(textView: TextView, text: String?) {
    val out = SpannableStringBuilder(text ?: "")
    // Links go first. Their urls leave the text, so * or _ inside a url can't be read as italics.
    // Bold goes before italics so "**" isn't taken as two italic markers.
    applyMarkdown(out, markdownLink) { m -> URLSpan(m.groupValues[2]) }
    applyMarkdown(out, markdownBold) { StyleSpan(Typeface.BOLD) }
    applyMarkdown(out, markdownItalic) { StyleSpan(Typeface.ITALIC) }
    textView.text = out
    // Links only respond to taps with LinkMovementMethod, so it is set only when a link exists.
    if (out.getSpans(0, out.length, URLSpan::class.java).isNotEmpty()) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

private fun applyMarkdown(out: SpannableStringBuilder, regex: Regex, span: (MatchResult) -> Any) {
    // Each pass searches from the start again. Every replacement drops the markers, so the text
    // shortens and the loop ends.
    while (true) {
        val match = regex.find(out) ?: return
        val inner = match.groupValues[1]
        // The match is replaced by its inner text and the span is put over that text. For example,
        // "**hi**" at 0–5 becomes "hi" with a span over 0–2.
        out.replace(match.range.first, match.range.last + 1, inner)
        out.setSpan(span(match), match.range.first, match.range.first + inner.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
