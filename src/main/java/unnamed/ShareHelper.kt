package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager
import android.widget.Toast
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.music.model.Track
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import java.io.File

/**
 * Builds the texts that go with a shared track and the intents that carry them.
 */
class ShareHelper(private val context: Context, private val prefs: SoundsPrefs) {

    /**
     * The intent sharing a created image or video file to the app, with the caption as text when
     * asked. Null for the photo library, which needs no other app.
     */
    fun createIntent(app: ShareApp, track: SoundsTrack?, isVideo: Boolean, link: Uri?, file: File?,
                     withCaption: Boolean, format: AspectLayout?): Intent? {
        if (app == ShareApp.PHOTO_LIBRARY) return null
        val caption = if (withCaption && track != null) buildCaption(prefs, track, link, false) else link?.toString() ?: ""
        val intent = createShareIntent(null, caption, file?.let { Uri.fromFile(it) }, isVideo)
        if (app.isInstalled(context.packageManager)) intent.setPackage(app.packageName)
        return intent
    }

    /** The same intent for a track of the older model. */
    fun createShareIntent(app: ShareApp, track: Track, isVideo: Boolean, link: Uri?, file: File?,
                          withCaption: Boolean, format: AspectLayout?): Intent? =
            createIntent(app, ShareId.from(track).track, isVideo, link, file, withCaption, format)

    companion object {

        private const val HASHTAG = "#nowplaying"

        /**
         * The caption of a shared track: "Artist - Title", the link when there is one, and the
         * hashtag for a standard caption. A shortened caption leaves out the "listening" lead-in.
         */
        @JvmStatic
        @JvmOverloads
        fun buildCaption(prefs: SoundsPrefs?, track: SoundsTrack, link: Uri?, shortened: Boolean,
                         standard: Boolean = true): String {
            val name = track.artistName?.takeIf { it.isNotBlank() }?.let { "$it - ${track.title}" } ?: track.title
            val parts = ArrayList<String>()
            parts.add(if (shortened) name else "\uD83C\uDFA7 $name")
            link?.let { parts.add(it.toString()) }
            if (standard) parts.add(HASHTAG)
            return parts.joinToString(" ")
        }

        @JvmStatic
        fun createCaption(prefs: SoundsPrefs?, track: SoundsTrack, link: Uri?, shortened: Boolean,
                          standard: Boolean): String = buildCaption(prefs, track, link, shortened, standard)

        /** Apps that take no text with a shared file: the caption goes to the clipboard for them. */
        @JvmStatic
        fun isShareableApp(app: ShareApp?): Boolean =
                app == ShareApp.INSTAGRAM || app == ShareApp.SNAPCHAT || app == ShareApp.FACEBOOK

        /** Copies the caption to the clipboard and tells the user to paste it in the app. */
        @JvmStatic
        fun showValidationError(context: Context?, app: ShareApp?, caption: String) {
            val ctx = context ?: return
            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText("caption", caption))
            val where = app?.label?.let { " in $it" } ?: ""
            Toast.makeText(ctx, "Caption copied: paste it$where", Toast.LENGTH_LONG).show()
        }

        /** An intent opening the SMS app on the given text, to the given number when there is one. */
        @JvmStatic
        fun createSmsIntent(context: Context?, text: String, phoneNumber: String?): Intent =
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber ?: "")))
                        .putExtra("sms_body", text)

        /** A chooser-free share intent of a text, with a subject and an attached media when given. */
        @JvmStatic
        fun createShareIntent(subject: String?, text: String, media: Uri?, isVideo: Boolean): Intent {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
            if (media != null) {
                intent.type = if (isVideo) "video/*" else "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, media)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.type = "text/plain"
            }
            return intent
        }

        /** SMS apps take the track's text as a message of its own. */
        @JvmStatic
        fun needsMessage(app: ShareApp): Boolean = app == ShareApp.SMS || app == ShareApp.SMS_MMS

        /** The message sent with a shared track: its caption, with the given link. */
        @JvmStatic
        fun buildMessage(player: PlaybackController?, track: Track, link: Uri?, shortened: Boolean): String =
                buildCaption(null, ShareId.from(track).track, link, shortened)

        /** Opens the app's message screen on the text. */
        @JvmStatic
        fun sendMessage(context: Context, app: ShareApp, text: String) {
            context.startActivity(createSmsIntent(context, text, null).setPackage(app.packageName.takeIf { app.isInstalled(context.packageManager) }))
        }

        /** Sends the text by SMS to each number; false when sending failed. */
        @JvmStatic
        fun sendSms(context: Context?, phones: Array<String>, text: String): Boolean {
            return try {
                val sms = SmsManager.getDefault()
                val parts = sms.divideMessage(text)
                phones.forEach { sms.sendMultipartTextMessage(it, null, parts, null, null) }
                true
            } catch (e: Exception) {
                CrashReporter.report(e)
                false
            }
        }
    }
}
