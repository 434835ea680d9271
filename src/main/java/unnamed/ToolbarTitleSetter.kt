package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.mfont.TypefaceManager
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail

/**
 * Helpers of the older screens: toolbar titles, avatars of users (a user, or its picture url),
 * listener thumbnails, typefaces and short messages. The image loader handed in is the app's; the
 * pictures are loaded with Picasso for the view's context.
 */
object ToolbarTitleSetter {

    @JvmStatic fun setToolbarTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = ToolbarHelper.setup(context, toolbar, title)
    @JvmStatic fun setTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = ToolbarHelper.setup(context, toolbar, title)
    @JvmStatic fun applyTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = ToolbarHelper.setup(context, toolbar, title)
    @JvmStatic fun setup(context: Context?, toolbar: Toolbar, title: CharSequence?) = ToolbarHelper.setup(context, toolbar, title)

    @JvmStatic fun dpToPx(context: Context?, dp: Int): Int = ToolbarHelper.dpToPx(context, dp)

    @JvmStatic fun createProgressDialog(context: Context?): ProgressDialog = ToolbarHelper.createProgressDialog(context)

    @JvmStatic fun showMessage(view: View?, messageRes: Int) = ToolbarHelper.showMessage(view, messageRes)

    /**
     * A null view shows nothing. A null message shows an empty toast.
     */
    @JvmStatic
    fun showMessage(view: View?, message: String?) {
        val context = view?.context ?: return
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }

    /** Sets one of the app's fonts on the text, in the given style (Typeface.NORMAL, BOLD...). */
    @JvmStatic
    fun setTypeface(textView: TextView, typeFace: TypefaceManager.TypeFace, style: Int) {
        // The font set holds one typeface per style. The style also goes to setTypeface so the
        // view applies it.
        val typeface = TypefaceManager.getFontSet(textView.context, typeFace).get(style)
        textView.setTypeface(typeface, style)
    }

    /** The picture url of a user, or the url itself. */
    private fun pictureOf(user: Any?): String? = when (user) {
        is String -> user
        is Uri -> user.toString()
        is UniversalUser -> user.profilePicture
        else -> null
    }

    /**
     * With no picture, the pending request for the view is cancelled first. Otherwise an earlier
     * load, for example in a recycled row, could land over the placeholder. The same placeholder
     * stands in while loading and on error.
     */
    private fun loadInto(user: Any?, imageView: ImageView?, placeholder: Int = R.drawable.ep_placeholder) {
        imageView ?: return
        val url = pictureOf(user)
        val picasso = Picasso.with(imageView.context)
        if (url.isNullOrEmpty()) {
            picasso.cancelRequest(imageView)
            imageView.setImageResource(placeholder)
        } else {
            picasso.load(url).placeholder(placeholder).error(placeholder).into(imageView)
        }
    }

    @JvmStatic fun loadImage(imageLoader: Any?, url: String?, imageView: ImageView?, placeholder: Int) = loadInto(url, imageView, placeholder)

    @JvmStatic fun loadAvatar(imageLoader: Any?, user: Any?, avatar: ImageView?) = loadInto(user, avatar)

    @JvmStatic fun loadAvatar(imageLoader: Any?, user: Any?, avatar: AvatarBadgeImageView?) = loadInto(user, avatar?.avatarImageView)

    @JvmStatic fun load(imageLoader: Any?, user: Any?, avatar: ImageView?) = loadInto(user, avatar)

    @JvmStatic fun load(imageLoader: Any?, user: Any?, avatar: AvatarBadgeImageView?) = loadInto(user, avatar?.avatarImageView)

    @JvmStatic fun loadUserAvatar(imageLoader: Any?, user: Any?, avatar: AvatarBadgeImageView?) = loadInto(user, avatar?.avatarImageView)

    /** The avatar with no badge. */
    @JvmStatic
    fun loadAvatarOffline(imageLoader: Any?, user: Any?, avatar: AvatarBadgeImageView?) {
        // Badge style 0 shows no badge.
        avatar?.setBadgeStyle(0)
        loadInto(user, avatar?.avatarImageView)
    }

    /** The avatar with the playing badge. */
    @JvmStatic
    fun loadAvatarOnline(imageLoader: Any?, user: Any?, avatar: AvatarBadgeImageView?) {
        avatar ?: return
        // The badge is colored before its style is set, so it is drawn white from the start.
        avatar.setupBadge(avatar.context.resources.getColor(android.R.color.white))
        avatar.setBadgeStyle(1)
        loadInto(user, avatar.avatarImageView)
    }

    /** The avatar with a badge of the given style, text and color. */
    @JvmStatic
    fun loadBadge(imageLoader: Any?, user: Any?, avatar: AvatarBadgeImageView?, colorRes: Int, style: Int, text: String?) {
        avatar ?: return
        avatar.setupBadge(avatar.context.resources.getColor(colorRes))
        avatar.setBadgeStyle(style)
        // The text goes on both badge text views, so it shows whichever one the style displays.
        // Null shows as empty.
        avatar.avatarBadgeText.text = text ?: ""
        avatar.avatarBadgeFrameText.text = text ?: ""
        loadInto(user, avatar.avatarImageView)
    }

    /**
     * A null or empty id shows the placeholder. Otherwise the id's large profile picture is
     * loaded.
     */
    @JvmStatic
    fun loadFacebookAvatar(imageLoader: Any?, facebookId: String?, avatar: ImageView?, size: Int) =
            loadInto(if (facebookId.isNullOrEmpty()) null
                     else String.format("https://graph.facebook.com/%s/picture?type=large", facebookId), avatar)

    /** The pictures of the top listeners (Facebook ids) and the listener count. */
    @JvmStatic
    fun showListenerThumbnails(imageLoader: Any?, facebookIds: List<String>?, thumbnails: SoundsUserThumbnail,
                               listener: Any?, count: Number?, textColor: Int, backgroundColor: Int) {
        thumbnails.setTextColor(textColor)
        // formatCount turns the count into the label, with "" as the fallback it is given.
        thumbnails.setText(formatCount(count, ""))
        thumbnails.loadImages(Picasso.with(thumbnails.context),
                facebookIds?.map { String.format("https://graph.facebook.com/%s/picture?type=large", it) })
    }
}
