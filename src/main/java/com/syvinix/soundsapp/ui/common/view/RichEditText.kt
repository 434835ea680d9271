/*
 * An EditText that tells the keyboard which image MIME types it accepts and receives the images
 * the keyboard commits. onCreateInputConnection advertises imgTypeString and wraps the base
 * connection so that commits reach callback. callback checks the read permission and the type,
 * then hands the content to the listener set through setKeyBoardInputCallbackListener.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.os.Bundle
import android.support.v13.view.inputmethod.EditorInfoCompat
import android.support.v13.view.inputmethod.InputConnectionCompat
import android.support.v13.view.inputmethod.InputContentInfoCompat
import android.support.v4.os.BuildCompat
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

class RichEditText constructor(context: Context, attrs: AttributeSet? = null) :
        EditText(context, attrs) {

    private var keyBoardInputCallbackListener: KeyBoardInputCallbackListener? = null

    /**
     * The same list is sent to the keyboard and used to filter commits, so a type added here is
     * both offered and accepted.
     */
    val imgTypeString: Array<String> = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")


    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        EditorInfoCompat.setContentMimeTypes(outAttrs, this.imgTypeString)
        // Without this wrapper, content the keyboard commits never reaches callback.
        return InputConnectionCompat.createWrapper(connection, outAttrs, this.callback)
    }

    // Accepts keyboard-committed content of a supported image type and passes it to the listener
    internal val callback = object : InputConnectionCompat.OnCommitContentListener {


        override fun onCommitContent(
                inputContentInfo: InputContentInfoCompat, flags: Int,
                opts: Bundle?
        ): Boolean {
            if (BuildCompat.isAtLeastNMR1()) {
                // The read grant is requested only on API 25 and newer, and only when the keyboard
                // sets this flag; a failed request rejects the content.
                if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                    try {
                        inputContentInfo.requestPermission()
                    } catch (e: Exception) {
                        return false
                    }

                }
            }
            var support = false

            for (str in this@RichEditText.imgTypeString) {
                if (inputContentInfo.getDescription().hasMimeType(str)) {
                    support = true
                    break
                }
            }
            // Returning false tells the keyboard the content was not taken.
            if (!support) {
                return false
            }
            this@RichEditText.keyBoardInputCallbackListener?.onCommitContent(inputContentInfo, flags, opts)
            // This returns true even with no listener set, so the content counts as accepted but
            // nothing receives it.
            return true

        }
    }

    fun setKeyBoardInputCallbackListener(keyBoardInputCallbackListener: KeyBoardInputCallbackListener) {
        this.keyBoardInputCallbackListener = keyBoardInputCallbackListener
    }

    interface KeyBoardInputCallbackListener {
        fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?)
    }

}
