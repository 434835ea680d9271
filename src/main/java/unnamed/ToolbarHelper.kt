package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail

/**
 * Screen helpers: toolbar titles with a back arrow, keyboard, short messages, progress dialogs,
 * dp to pixels, thumbnails.
 */
object ToolbarHelper {

    /** A back arrow that goes back from the toolbar's screen. */
    fun setupNavigation(toolbar: Toolbar) {
        toolbar.navigationIcon = ToolbarIconProvider.getBackIcon(toolbar.context)
        // Only an Activity context can go back; with any other context the arrow does nothing.
        toolbar.setNavigationOnClickListener { (toolbar.context as? Activity)?.onBackPressed() }
    }

    /** The app's toolbar look: a white title. */
    fun applyStyle(toolbar: Toolbar) {
        toolbar.setTitleTextColor(toolbar.resources.getColor(com.syvinix.soundsapp.R.color.white))
    }

    /** Sets the title; in an activity the navigation icon goes back. */
    @JvmStatic
    fun setup(context: Context?, toolbar: Toolbar, title: CharSequence?) {
        // A null title clears the toolbar's title instead of leaving the old one.
        toolbar.title = title ?: ""
        // Outside an activity only the title is set, and the navigation click stays as it was.
        val activity = context as? Activity ?: return
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    /**
     * Each of these names only calls setup, so they all behave alike.
     */
    @JvmStatic fun setUp(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)
    @JvmStatic fun setupTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)
    @JvmStatic fun setUpTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)
    @JvmStatic fun setTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)
    @JvmStatic fun initToolbar(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)
    @JvmStatic fun applyTitle(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)
    @JvmStatic fun setupToolbar(context: Context?, toolbar: Toolbar, title: CharSequence?) = setup(context, toolbar, title)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        // Without a context, dp comes back unchanged, as if the density were 1.
        val metrics = context?.resources?.displayMetrics ?: return dp
        // toInt truncates: 10 dp at density 2.625 is 26.25 px, which gives 26.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    @JvmStatic fun toPixels(context: Context?, dp: Int): Int = dpToPx(context, dp)

    /** A dimension resource in pixels; a plain pixel value is returned as it is. */
    @JvmStatic
    fun getDimen(context: Context?, value: Int): Int =
            if (context != null && value ushr 24 == 0x7f) context.resources.getDimensionPixelSize(value) else value

    /** The width to load an image at: the given dp width, at most the screen width. */
    @JvmStatic
    fun getImageWidth(context: Context?, dp: Int): Int {
        val px = dpToPx(context, dp)
        // Without a context the value is not clamped. For example, 400 dp at density 3 is 1200 px,
        // cut to 1080 on a 1080 px wide screen.
        val screen = context?.resources?.displayMetrics?.widthPixels ?: return px
        return Math.min(px, screen)
    }

    /** The resource a theme attribute points to, else the value itself. */
    @JvmStatic
    fun resolveResourceId(context: Context, attr: Int): Int {
        val value = TypedValue()
        // An attribute that resolves to no resource id gives back the attribute id itself.
        return if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) value.resourceId else attr
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // Falls back to the decor view when nothing has focus; its window token is used to hide
        // the keyboard.
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideKeyboard(activity, view)
    }

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?) {
        // When nothing has focus, the keyboard is not shown.
        val view = activity?.currentFocus ?: return
        showKeyboard(activity, view)
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        // Focus is requested first, because showSoftInput acts on the focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A short message over the given view's screen; nothing without a view. */
    @JvmStatic
    fun showMessage(view: View?, messageRes: Int) {
        val context = view?.context ?: return
        // A toast, even under the showSnackbar name; the view only supplies the context.
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun showSnackbar(view: View?, messageRes: Int) = showMessage(view, messageRes)

    @JvmStatic fun show(view: View?, messageRes: Int) = showMessage(view, messageRes)

    @JvmStatic
    @JvmOverloads
    fun createProgressDialog(context: Context?, cancelable: Boolean = true): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.isIndeterminate = true
        // Cancelable unless the caller passes false.
        dialog.setCancelable(cancelable)
        return dialog
    }

    @JvmStatic
    fun showProgressDialog(context: Context?): ProgressDialog {
        val dialog = createProgressDialog(context)
        // Shown at once; the caller must dismiss the returned dialog.
        dialog.show()
        return dialog
    }

    /** Starts the intent when some app handles it; false when none does. */
    @JvmStatic
    fun startIfResolvable(context: Context?, intent: Intent, options: Bundle?): Boolean {
        // Checking resolveActivity first avoids ActivityNotFoundException when no app handles the
        // intent.
        if (context == null || intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent, options)
        return true
    }

    /** Shows the pictures of the given urls in the thumbnail row. */
    @JvmStatic
    fun loadImages(picasso: Picasso, urls: List<String>?, thumbnails: SoundsUserThumbnail, textColor: Int, size: Int): Boolean {
        thumbnails.setTextColor(textColor)
        // A null list shows no pictures instead of failing.
        return thumbnails.loadImagesWithSize(picasso, urls ?: emptyList(), size)
    }

    /** Shows the Facebook pictures of the given user ids in the thumbnail row. */
    @JvmStatic
    fun loadUserThumbnails(picasso: Picasso, facebookIds: List<String>?, thumbnails: SoundsUserThumbnail, textColor: Int, size: Int): Boolean =
            loadImages(picasso, facebookIds?.map { String.format("https://graph.facebook.com/%s/picture?type=large", it) },
                    thumbnails, textColor, size)
}
