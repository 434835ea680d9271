/*
 * Base for dialogs shown while a share is in progress: a titled dialog with a message line that
 * subclasses update. The message view is captured in onViewCreated. Its text is saved in
 * onSaveInstanceState and restored after recreation. Errors go to ErrorManager.
 */
package com.syvinix.soundsapp.ui.share.common

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.ErrorManager

abstract class WaitingShareDialogFragment : DialogFragment() {

    /**
     * This is null until onViewCreated runs, so setMessage calls made before then are silently
     * dropped.
     */
    private var messageView: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTitle(R.string.waiting_share_title)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_wait, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageView = view.findViewById(R.id.tv_waiting_share_message)
        // The saved text is restored only when the fragment is being recreated.
        if (savedInstanceState != null) {
            messageView?.text = savedInstanceState.getString(waitingMessageKey)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // If the view was never created, null is stored, and a later restore sets the text to
        // null.
        outState.putString(waitingMessageKey, messageView?.text?.toString())
        super.onSaveInstanceState(outState)
    }

    fun setMessage(@StringRes messageRes: Int) {
        // getString needs the fragment to be attached to a context.
        messageView?.text = getString(messageRes)
    }

    fun showWaitingMessage(@StringRes messageRes: Int) = setMessage(messageRes)

    fun showError(e: Throwable) {
        ErrorManager.show(activity, ErrorManager.fromThrowable(e))
    }

    companion object {
        private const val waitingMessageKey = "state:waiting_msg"
    }

}
