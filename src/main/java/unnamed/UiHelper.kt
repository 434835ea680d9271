package unnamed

import android.app.Activity
import android.content.Context
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Keyboard and toolbar helpers of the share screens. */
object UiHelper {

    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) {
        // Returns without doing anything when there is no activity or no input method manager.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Falls back to the focused view. With no window token, as when nothing has focus, nothing
        // happens.
        val token = (view ?: activity.currentFocus)?.windowToken ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The keyboard only attaches to a focused view, so focus is requested before showing.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun setTitle(context: Context?, toolbar: Toolbar, title: CharSequence) {
        toolbar.title = title
    }
}
