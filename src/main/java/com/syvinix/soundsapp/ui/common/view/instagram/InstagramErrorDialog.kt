/*
 * Shows an InstagramLoginResult.Error in a dialog with an optional title, a message and one
 * button. The dialog can't be cancelled, so that button, which dismisses it, is the only way to
 * close it.
 */
package com.syvinix.soundsapp.ui.common.view.instagram

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.R
import com.syvinix.soundsapp.data.instagram.InstagramLoginResult

/**
 * Instagram error dialog.
 */
class InstagramErrorDialog : DialogFragment() {

    /**
     * This must be assigned before the view is created, since bindError reads it in onViewCreated.
     */
    lateinit var error: InstagramLoginResult.Error

    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.message)
    lateinit var message: TextView
    @BindView(R.id.button)
    lateinit var button: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_instagram_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Back presses and outside touches are ignored, so onButtonClick is the only path to
        // dismiss.
        isCancelable = false

        bindError()
    }

    private fun bindError() {
        // A null title hides the view instead of leaving an empty gap.
        error.errorTitle?.let {
            title.text = it
            title.visibility = View.VISIBLE
        } ?: run {
            title.visibility = View.GONE
        }

        message.text = error.message
        // Only the first button's title is used; if the list or that title is null, the platform
        // "OK" string is used instead.
        button.text = error.buttons?.get(0)?.title ?: getString(android.R.string.ok)
    }

    @OnClick(R.id.button)
    internal fun onButtonClick() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val logTag = "InstagramErrorDialog"
    }
}
