/*
 * A FrameLayout that shows a tab's context action as an icon, with an optional count for most tab
 * types. Each constructor inflates the layout and binds the views, then injects the profile store
 * and Picasso from the app component, except in the layout editor. Callers drive it only through
 * setContextAction. That method falls back to SETTINGS when no profile is stored and caps the
 * count at 999. It records the type it chose in contextActionType, then passes the same type and
 * count to updateIcon and updateText.
 */
package com.syvinix.soundsapp.ui.home

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import javax.inject.Inject
import unnamed.MainTab

class TabContextActionView : FrameLayout {

    @Inject lateinit var authenticationPrefs: unnamed.ProfileStore
    @Inject lateinit var picasso: Picasso

    /**
     * Holds the type last applied by setContextAction, which may differ from the requested one; it
     * is SETTINGS until the first call.
     */
    var contextActionType: unnamed.MainTab = unnamed.MainTab.SETTINGS

    @BindView(R.id.actionImg) lateinit var actionImg: ImageView
    @BindView(R.id.actionTxt) lateinit var actionTxt: MFontTextView

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.initView(context)
    }

    private fun initView(context: Context) {
        // inflate attaches the layout to this view and returns it, so ButterKnife binds actionImg
        // and actionTxt here; the update methods rely on this binding having run.
        ButterKnife.bind(this, inflate(context, R.layout.view_tab_context_action, this))

        // In the layout editor injection is skipped, so authenticationPrefs stays uninitialised
        // and setContextAction would throw there.
        if (!isInEditMode) {
            unnamed.UiComponentImpl.builder()
                    .setComponent(SoundsApp.getInstance().getAppComponent())
                    .build()
                    .inject(this)
        }
    }

    /**
     * SETTINGS and FIND_FRIENDS get fixed icons whatever the number, and these branches leave the
     * background and elevation as they were; other types switch between the badge style (number
     * above 0) and the plain style.
     */
    private fun updateIcon(type: unnamed.MainTab, number: Int) {
        when (type) {
            unnamed.MainTab.SETTINGS -> {
                actionImg.setImageResource(R.drawable.ic_tab_context_action_settings)
            }
            unnamed.MainTab.FIND_FRIENDS -> {
                actionImg.setImageResource(R.drawable.ic_find_friends)
            }
            else -> {
                if (number > 0) {
                    actionImg.setImageResource(R.drawable.ic_action_img)
                    actionImg.setBackgroundResource(R.drawable.ic_action_img)
                    // Elevation is only set on Lollipop and later; older versions keep the image
                    // and background change without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        actionImg.elevation = 8f
                        actionTxt.elevation = 8f
                    }
                } else {
                    actionImg.setImageResource(R.drawable.ic_action_img_2)
                    // Resource id 0 removes the badge background set by the positive-count branch.
                    actionImg.setBackgroundResource(0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        actionImg.elevation = 0f
                        actionTxt.elevation = 0f
                    }
                }
            }
        }
    }

    /**
     * Only types other than SETTINGS and FIND_FRIENDS show a count, and only when it is positive:
     * 5 gives "5", while 0 or -3 give empty text.
     */
    private fun updateText(type: unnamed.MainTab, number: Int) {
        when (type) {
            MainTab.SETTINGS -> {
                actionTxt.text = ""
            }
            MainTab.FIND_FRIENDS -> {
                actionTxt.text = ""
            }
            else -> {
                actionTxt.text = if (number > 0) number.toString() else ""
            }
        }
    }

    fun setContextAction(type: unnamed.MainTab, number: Int) {
        val authenticationData = authenticationPrefs.profile

        // With no stored profile the requested type is overridden, so that case shows the settings
        // icon and never a count.
        val finalType = if (authenticationData == null) MainTab.SETTINGS else type
        // Example: 1500 becomes 999 and 42 stays 42; negative numbers pass through and are then
        // treated like zero.
        val finalNumber = if (number > 999) 999 else number

        this.contextActionType= finalType

        updateIcon(finalType, finalNumber)
        updateText(finalType, finalNumber)
    }
}
