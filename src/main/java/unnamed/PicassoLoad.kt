package unnamed

import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Loads a picture by url (string or uri) into the view, at the given square size if any. */
fun Picasso.load(uri: String?, imageView: ImageView, size: Int? = null) = loadString(uri, imageView, size)

/**
 * This is the Uri overload. A bare null argument is ambiguous between the two overloads, so cast
 * it.
 */
fun Picasso.load(uri: Uri?, imageView: ImageView, size: Int? = null) = loadUri(uri, imageView, size)
