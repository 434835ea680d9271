/*
 * Click listener that ignores every click, so a row does not react to taps.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}
