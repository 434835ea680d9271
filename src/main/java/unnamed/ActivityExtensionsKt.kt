/*
 * Read an activity's launch source screen and data string from its intent extras, with Screen.NONE
 * or an empty string when missing.
 */
package unnamed

import android.support.v7.app.AppCompatActivity
import com.syvinix.soundsapp.ui.common.BaseActivity

fun AppCompatActivity.getLaunchSource(): Screen {
    return intent?.extras
            ?.getString(BaseActivity.VIA_EXTRA)
            ?.let { Screen.fromTrackingName(it) }
            ?: Screen.NONE
}

fun AppCompatActivity.getLaunchData(): String = intent?.extras?.getString(BaseActivity.DATA_EXTRA) ?: ""
