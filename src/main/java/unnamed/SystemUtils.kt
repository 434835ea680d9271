package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.Vibrator
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Device helpers: counts and strings for display, clipboard, notification channels, bitmaps,
 * country, free space, vibration.
 */
object SystemUtils {

    /** A count for display (1.2K, 3.4M); the default when there is none. */
    @JvmStatic
    @JvmOverloads
    fun formatCount(count: Number?, default: String = "0"): String = unnamed.formatCount(count, default)

    /** A string resource formatted with the arguments, or a plain count for display. */
    @JvmStatic
    fun formatString(context: Context?, value: Int, vararg args: Any?): String =
            if (context != null && value ushr 24 == 0x7f) context.getString(value, *args)
            else formatCount(value, "0")

    @JvmStatic
    fun copyToClipboard(context: Context?, label: String?, text: String?) {
        // With no context or no clipboard service, nothing is copied.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // A null label or text becomes an empty string.
        clipboard.setPrimaryClip(ClipData.newPlainText(label ?: "", text ?: ""))
    }

    @JvmStatic
    fun createNotificationChannel(context: Context, name: String, channelId: String,
                                  manager: NotificationManager?, importance: Int) {
        // Notification channels exist only from Android O; below it there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // A passed manager comes first. Without one, the system service is looked up, and without
        // that nothing is created.
        val notificationManager = manager
                ?: context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        notificationManager.createNotificationChannel(NotificationChannel(channelId, name, importance))
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // A bitmap that already has the asked size is returned itself, not a copy, and the
        // drawable still holds it.
        if (drawable is BitmapDrawable && drawable.bitmap != null
                && drawable.bitmap.width == width && drawable.bitmap.height == height) {
            return drawable.bitmap
        }
        // Sizes below 1 become 1, because createBitmap rejects a zero width or height. For
        // example, 0 x 48 gives 1 x 48.
        val bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable is scaled to fill the new bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** The country's name in the user's language, from its ISO code. */
    @JvmStatic
    fun getCountryName(countryCode: String): String = Locale("", countryCode).displayCountry

    /** The SIM's country code, else the locale's, in lower case. */
    @JvmStatic
    fun getSimCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val sim = telephony?.simCountryIso
        // An empty or missing SIM country falls back to the default locale. Locale.US keeps the
        // lower-casing free of locale rules such as the Turkish dotless i.
        return (if (!sim.isNullOrEmpty()) sim!! else Locale.getDefault().country).lowercase(Locale.US)
    }

    @JvmStatic
    fun hasTelephony(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** Free space of the external storage in MB; 0 when it cannot be read. */
    @JvmStatic
    fun getFreeSpaceMb(): Double = try {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        // For example, 2147483648 free bytes / 1048576 = 2048.0 MB.
        stat.availableBytes / (1024.0 * 1024.0)
    } catch (e: Exception) {
        0.0
    }

    @JvmStatic
    fun vibrate(context: Context, millis: Long) {
        // With no vibrator service, nothing happens.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        @Suppress("DEPRECATION")
        vibrator.vibrate(millis)
    }
}
