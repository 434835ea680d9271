/*
 * Extension functions on Picasso that load a url, a Uri or a user picture into an image view, with
 * a placeholder, an optional square resize and, for avatars, a circle transformation. Most of them
 * first compare the view's tag with the url and return early when it already holds that url, then
 * store the url as the new tag, so a repeated call with the same url starts no new request. Two
 * thumbnail loaders fill a SoundsUserThumbnail's image views from a url list and show or hide
 * views according to that list. ImageLoader exposes the same loaders as static entry points and
 * wraps a Picasso instance.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.support.annotation.DrawableRes
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.common.view.UserImageView.Badge
import java.util.Locale

fun Picasso.loadUri(uri: Uri?, imageView: ImageView, size: Int? = null) {
    // The null check stops a null url from matching a fresh view's null tag, so a null url always
    // reaches the placeholder load. For example, tag "a.jpg" with uri "a.jpg" returns at once,
    // while tag null with uri null goes on.
    if (imageView.tag == uri && uri != null) return
    // The tag is stored before the load, so a later call with the same url returns early even
    // while this request is still running.
    imageView.tag = uri
    // ep_placeholder serves three roles: the image for an empty url, the image shown while
    // loading, and the image shown on error.
    uriOrPlaceholder(uri, R.drawable.ep_placeholder).applySize(size).placeholder(R.drawable.ep_placeholder).error(R.drawable.ep_placeholder).into(imageView)
}

fun Picasso.loadString(uri: String?, imageView: ImageView, size: Int? = null) {
    if (imageView.tag == uri && uri != null) return
    imageView.tag = uri
    stringOrPlaceholder(uri, R.drawable.ep_placeholder).applySize(size).placeholder(R.drawable.ep_placeholder).error(R.drawable.ep_placeholder).into(imageView)
}

fun Picasso.loadStringResized(uri: String?, imageView: ImageView, size: Int? = null, placeholderResource: Int? = null) {
    if (imageView.tag == uri && uri != null) return
    imageView.tag = uri
    // An empty string is turned into null before it reaches Picasso, so empty and missing urls
    // take the same path. Unlike loadString, no placeholder drawable is loaded in their place.
    val request = load(uri?.takeIf { it.isNotEmpty() }).apply {
        applySize(size)
        // Without placeholderResource no loading image is set, but the error image is always
        // ep_placeholder.
        placeholderResource?.let { placeholder(it) }
        error(R.drawable.ep_placeholder)
    }
    request.into(imageView)
}

private fun Picasso.uriOrPlaceholder(uri: Uri?, @DrawableRes placeholder: Int): RequestCreator =
    stringOrPlaceholder(uri?.toString(), placeholder)

// Loads the placeholder resource itself when there is no url
private fun Picasso.stringOrPlaceholder(uri: String?, @DrawableRes placeholder: Int): RequestCreator =
    if (uri.isNullOrEmpty()) load(placeholder) else load(uri)

/**
 * Resizes to a square of size pixels, center-cropped, and only when the source is larger. With
 * size 200, an 800x600 image becomes 200x200, while a 150x150 one is not scaled. A null size
 * leaves the request unchanged. The same creator is returned so that calls can chain.
 */
fun RequestCreator.applySize(size: Int?): RequestCreator {
    size?.let { theSize ->
        resize(theSize, theSize).centerCrop().onlyScaleDown()
    }
    return this
}

fun Picasso.loadUserAvatar(user: UniversalUser?, avatar: UserImageView, size: Int? = null,
                           badge: Badge = Badge.HIDE_BADGE ) {
   // A null user gives a null url, which loads blank_avatar.
   loadAvatar(user?.profilePicture, avatar, size, badge)
}

fun Picasso.loadAvatar(uri: String?, avatar: UserImageView, size: Int?, badge: Badge) {
    // The tag lives on the UserImageView itself, while the picture goes into its inner
    // avatarImageView.
    if (avatar.tag == uri && uri != null) return
    avatar.tag = uri
    stringOrPlaceholder(uri, R.drawable.blank_avatar).applySize(size).transform(CircleTransformation()).placeholder(R.drawable.blank_avatar).error(R.drawable.blank_avatar)
            .into(avatar.avatarImageView)
    // applyBadge runs right after the request is queued and does not wait for the image.
    avatar.applyBadge(badge)
}

fun Picasso.loadUserImageResized(user: UniversalUser?, image: ImageView,
                                 size: Int? = null, borderColor: Int? = null) {
    loadRoundedImage(user?.profilePicture, image, size, borderColor)
}

fun Picasso.loadRoundedImage(uri: String?, image: ImageView,
                                 size: Int? = null, borderColor: Int? = null) {
    if (image.tag == uri && uri != null) return
    image.tag = uri
    // applySize and transform change the creator in place, so their results need not be reassigned
    // before the final into call.
    val creator = stringOrPlaceholder(uri, R.drawable.blank_avatar).applySize(size)
    // A border color picks BorderCropCircleTransformation with that color, and null picks the
    // plain CircleTransformation.
    if (borderColor != null) {
        creator.transform(BorderCropCircleTransformation(borderColor))
    } else {
        creator.transform(CircleTransformation())
    }
    creator.placeholder(R.drawable.blank_avatar).error(R.drawable.blank_avatar).into(image)
}

fun Picasso.loadFacebookAvatar(facebookId: String, avatar: ImageView,
                                           borderColor: Int, size: Int?) {
    // The url is built by formatting the id and border color into FacebookAuth.PICTURE_URL_FORMAT
    // with Locale.US, so the digits are never localized.
    val uri = String.format(Locale.US, FacebookAuth.PICTURE_URL_FORMAT, facebookId, borderColor)
    if (avatar.tag == uri) return
    avatar.tag = uri
    stringOrPlaceholder(uri, R.drawable.blank_avatar).applySize(size).transform(BorderCropCircleTransformation(borderColor)).placeholder(R.drawable.blank_avatar).error(R.drawable.blank_avatar).into(avatar)
}

fun Picasso.loadThumbnails(thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail,
                           borderColor: Int = thumbnail.resources.getColor(android.R.color.white),
                           size: Int? = null) {
    // With no urls the whole thumbnail view is hidden, and none of its image views are touched.
    if (thumbnailUrls == null || thumbnailUrls.isEmpty()) {
        thumbnail.visibility = View.GONE
        return
    }

    thumbnail.visibility = View.VISIBLE

    // Only views whose index is below the url count get a request. For example, with three views
    // and two urls the third keeps whatever it showed, and its visibility is not changed.
    thumbnail.imageViews
            .filterIndexed { i, _ -> i < thumbnailUrls.size}
            .forEachIndexed { i, imageView ->
                val pictureUrl = thumbnailUrls[i]
                // There is no tag check here, so every call issues a new request for every filled
                // view. Empty entries load blank_avatar.
                stringOrPlaceholder(pictureUrl, R.drawable.blank_avatar)
                        .applySize(size)
                        .transform(BorderCropCircleTransformation(borderColor))
                        .placeholder(R.drawable.blank_avatar)
                        .error(R.drawable.blank_avatar)
                        .into(imageView)
            }
}

fun Picasso.loadThumbnailsSafe(thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail,
                               size: Int? = null, borderColor: Int = android.R.color.white) {
    if (thumbnailUrls == null || thumbnailUrls.isEmpty()) {
        thumbnail.visibility = View.GONE
        return
    }

    thumbnail.visibility = View.VISIBLE
    val imageViews = thumbnail.imageViews
    // Each view is shown only if the list has a non-empty entry at its index. For example, three
    // views with ["x", ""] leave the first visible and hide the other two.
    imageViews.indices.forEach { i ->
        val imageView = imageViews[i]
        if (thumbnailUrls.size > i && !TextUtils.isEmpty(thumbnailUrls[i])) {
            imageView.visibility = View.VISIBLE
            // The entry is handed to loadFacebookAvatar as its id, which formats it into the
            // picture url and applies the border.
            loadFacebookAvatar(thumbnailUrls[i], imageView, borderColor, size)
        } else {
            imageView.visibility = View.GONE
        }
    }
}

fun Picasso.loadUserPicture(user: UniversalUser, imageView: ImageView, size: Int? = null) {
    loadPicture(user.profilePicture, imageView, size)
}

fun Picasso.loadPicture(uri: String?, imageView: ImageView, size: Int? = null) {
    if (imageView.tag == uri && uri != null) return
    imageView.tag = uri
    // This follows the same flow as loadString but uses placeholder_image_loader for empty urls,
    // loading and errors.
    stringOrPlaceholder(uri, R.drawable.placeholder_image_loader).applySize(size).placeholder(R.drawable.placeholder_image_loader).error(R.drawable.placeholder_image_loader).into(imageView)
}

/**
 * Holds the loaders above for callers that name them as `ImageLoader.x(picasso, ...)`; an instance
 * wraps the app's Picasso for callers that load through it directly.
 */
class ImageLoader(val context: Context, val picasso: Picasso) {

    /**
     * A plain pass-through with no tag check, placeholder or resize, so the caller finishes the
     * request.
     */
    fun load(uri: String?): RequestCreator = picasso.load(uri)

    fun load(uri: Uri?): RequestCreator = picasso.load(uri)

    /**
     * JvmStatic makes each loader a static method of ImageLoader, and JvmOverloads adds overloads
     * that drop the trailing defaulted parameters.
     */
    companion object {
        @JvmStatic @JvmOverloads
        fun load(picasso: Picasso, uri: String?, imageView: ImageView, size: Int? = null) =
            picasso.loadString(uri, imageView, size)

        @JvmStatic @JvmOverloads
        fun load(picasso: Picasso, uri: Uri?, imageView: ImageView, size: Int? = null) =
            picasso.loadUri(uri, imageView, size)

        // Without JvmOverloads this form needs both size and placeholderResource passed, and
        // either may be null.
        @JvmStatic
        fun load(picasso: Picasso, uri: String?, imageView: ImageView, size: Int?, placeholderResource: Int?) =
            picasso.loadStringResized(uri, imageView, size, placeholderResource)

        @JvmStatic @JvmOverloads
        fun load(picasso: Picasso, user: UniversalUser?, avatar: UserImageView, size: Int? = null,
                 badge: Badge = Badge.HIDE_BADGE) =
            picasso.loadUserAvatar(user, avatar, size, badge)

        @JvmStatic @JvmOverloads
        fun load(picasso: Picasso, user: UniversalUser?, image: ImageView, size: Int? = null, borderColor: Int? = null) =
            picasso.loadUserImageResized(user, image, size, borderColor)

        // Uses loadThumbnails' defaults, a white border from resources and no resize.
        @JvmStatic
        fun load(picasso: Picasso, thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail) =
            picasso.loadThumbnails(thumbnailUrls, thumbnail)

        @JvmStatic @JvmOverloads
        fun loadImage(picasso: Picasso, uri: String?, imageView: ImageView, size: Int? = null) =
            picasso.loadString(uri, imageView, size)

        @JvmStatic @JvmOverloads
        fun loadImage(picasso: Picasso, uri: Uri?, imageView: ImageView, size: Int? = null) =
            picasso.loadUri(uri, imageView, size)

        @JvmStatic @JvmOverloads
        fun loadArtwork(picasso: Picasso, uri: String?, imageView: ImageView, size: Int? = null) =
            picasso.loadString(uri, imageView, size)

        @JvmStatic @JvmOverloads
        fun loadArtwork(picasso: Picasso, uri: Uri?, imageView: ImageView, size: Int? = null) =
            picasso.loadUri(uri, imageView, size)

        @JvmStatic
        fun loadInto(picasso: Picasso, uri: String?, imageView: ImageView) =
            picasso.loadString(uri, imageView)

        @JvmStatic
        fun loadCoverInto(picasso: Picasso, uri: String?, imageView: ImageView) =
            picasso.loadString(uri, imageView)

        // Always a plain circle, with no size limit and no border.
        @JvmStatic
        fun loadAvatarInto(picasso: Picasso, uri: String?, image: ImageView) =
            picasso.loadRoundedImage(uri, image)

        @JvmStatic
        fun loadString(picasso: Picasso, uri: String?, imageView: ImageView) =
            picasso.loadString(uri, imageView)

        @JvmStatic @JvmOverloads
        fun loadAvatar(picasso: Picasso, user: UniversalUser?, avatar: UserImageView, size: Int? = null,
                       badge: Badge = Badge.HIDE_BADGE) =
            picasso.loadUserAvatar(user, avatar, size, badge)

        @JvmStatic @JvmOverloads
        fun loadAvatar(picasso: Picasso, user: UniversalUser?, image: ImageView, size: Int? = null) =
            picasso.loadUserImageResized(user, image, size)

        @JvmStatic @JvmOverloads
        fun loadAvatar(picasso: Picasso, uri: Uri?, image: ImageView, size: Int? = null) =
            picasso.loadUri(uri, image, size)

        @JvmStatic @JvmOverloads
        fun loadAvatar(picasso: Picasso, uri: String?, image: ImageView, size: Int? = null, borderColor: Int? = null) =
            picasso.loadRoundedImage(uri, image, size, borderColor)

        @JvmStatic @JvmOverloads
        fun loadUserAvatar(picasso: Picasso, user: UniversalUser?, avatar: UserImageView, size: Int? = null,
                           badge: Badge = Badge.HIDE_BADGE) =
            picasso.loadUserAvatar(user, avatar, size, badge)

        @JvmStatic @JvmOverloads
        fun loadUserAvatar(picasso: Picasso, user: UniversalUser?, image: ImageView, size: Int? = null) =
            picasso.loadUserImageResized(user, image, size)

        @JvmStatic @JvmOverloads
        fun setUserAvatar(picasso: Picasso, user: UniversalUser?, avatar: UserImageView, size: Int? = null,
                          badge: Badge = Badge.HIDE_BADGE) =
            picasso.loadUserAvatar(user, avatar, size, badge)

        @JvmStatic @JvmOverloads
        fun loadUserImage(picasso: Picasso, user: UniversalUser?, avatar: UserImageView, size: Int? = null) =
            picasso.loadUserAvatar(user, avatar, size)

        @JvmStatic @JvmOverloads
        fun loadUserPicture(picasso: Picasso, user: UniversalUser, imageView: ImageView, size: Int? = null) =
            picasso.loadUserPicture(user, imageView, size)

        @JvmStatic @JvmOverloads
        fun loadRoundedImage(picasso: Picasso, uri: String?, image: ImageView, size: Int? = null, borderColor: Int? = null) =
            picasso.loadRoundedImage(uri, image, size, borderColor)

        @JvmStatic
        fun loadCircleImage(picasso: Picasso, uri: String?, image: ImageView, size: Int?, borderColor: Int?) =
            picasso.loadRoundedImage(uri, image, size, borderColor)

        @JvmStatic
        fun loadThumbnails(picasso: Picasso, thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail,
                           borderColor: Int, size: Int?) =
            picasso.loadThumbnails(thumbnailUrls, thumbnail, borderColor, size)

        // The named size argument sets the size and keeps the default white border.
        @JvmStatic
        fun loadThumbnails(picasso: Picasso, thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail, size: Int) =
            picasso.loadThumbnails(thumbnailUrls, thumbnail, size = size)

        @JvmStatic
        fun loadImages(picasso: Picasso, thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail,
                       borderColor: Int, size: Int?) =
            picasso.loadThumbnails(thumbnailUrls, thumbnail, borderColor, size)

        // Unlike loadImages, this goes to loadThumbnailsSafe, which hides views without a url, and
        // it takes size before borderColor.
        @JvmStatic
        fun loadImagesSized(picasso: Picasso, thumbnailUrls: List<String>?, thumbnail: SoundsUserThumbnail,
                            size: Int?, borderColor: Int) =
            picasso.loadThumbnailsSafe(thumbnailUrls, thumbnail, size, borderColor)
    }
}
