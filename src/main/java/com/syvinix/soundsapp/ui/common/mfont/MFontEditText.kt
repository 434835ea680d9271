/*
 * Applies the app font in every constructor through TypefaceManager.mfont. It also tracks whether
 * the soft keyboard is taken to be closed. Losing focus or a Back key event marks it closed.
 * Gaining focus, touches, clicks and setting a click listener mark it open. setKeyboardClosed
 * calls the optional listener only when the state actually flips, so repeated events do not
 * produce duplicate callbacks.
 */
package com.syvinix.soundsapp.ui.common.mfont

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import rx.functions.Action1

open class MFontEditText : EditText
{
    private var keyboardClosedListener: Action1<Boolean>? = null
    // This starts as true. The first event that marks the keyboard open therefore fires the
    // listener with false, while a Back press before that fires nothing.
    private var keyboardClosed = true

    constructor(context: Context) : super(context)
    {
        TypefaceManager.mfont(this, context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        TypefaceManager.mfont(this, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        TypefaceManager.mfont(this, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    {
        TypefaceManager.mfont(this, context, attrs)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean
    {
        // Only a Back key event, pressed or released, marks the keyboard closed.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN))
        {
            setKeyboardClosed(true);
        }

        return super.dispatchKeyEvent(event);
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?)
    {
        setKeyboardClosed(!focused);

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    // Registering a click listener also counts as opening the keyboard.
    override fun setOnClickListener(l: View.OnClickListener?)
    {
        setKeyboardClosed(false);
        super.setOnClickListener(l);
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean
    {
        setKeyboardClosed(false);
        return super.onTouchEvent(event);
    }


    override fun performClick(): Boolean
    {
        setKeyboardClosed(false);
        return super.performClick();
    }


    // Only one listener is kept, and a later call replaces the earlier one. Registering does not
    // report the current state.
    fun setIsKeyboardClosedListener(listener: Action1<Boolean>)
    {
        keyboardClosedListener = listener;
    }

    // For example, with the state closed, a touch calls the listener with false. A second touch
    // changes nothing and calls nothing. Losing focus then calls it with true.
    private fun setKeyboardClosed(value: Boolean)
    {
        if (keyboardClosed != value)
        {
            keyboardClosed = value;
            keyboardClosedListener?.call(keyboardClosed);
        }
    }

}
