/*
 * A LinearLayout that shows one player control: it inflates its own layout, binds the child views
 * and, outside the layout editor, injects CoachMarkPrefs. bindControllerButton should run first,
 * because it stores the MediaControllerButton, sizes the icon and like button, picks a drawable
 * and chooses which of the two is visible. canDisplayCoachmark uses that stored button, the given
 * track and the seen flags in the prefs to decide whether a hint may appear. displayCoachmark then
 * builds and shows the hint and keeps it in coachmarkView until dismissCoachmark clears it.
 * setOptionalEmoji can swap the icon for emoji text.
 */
package com.syvinix.soundsapp.ui.player.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.like.LikeButton
import com.vanniktech.emoji.EmojiTextView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.player.MediaControllerButton
import com.syvinix.soundsapp.data.player.MediaControllerImageType
import com.syvinix.soundsapp.data.player.MediaControllerSizeType
import com.syvinix.soundsapp.data.player.MediaControllerType
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.coachmark.CoachMark
import com.syvinix.soundsapp.ui.common.coachmark.ICoachmarkableView
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView

import javax.inject.Inject

import unnamed.CoachMarkBuilder
import unnamed.CoachMarkPrefs
import unnamed.ShareApp
import unnamed.UiComponentImpl
import unnamed.toVisibility

class MediaControllerButtonView : LinearLayout, ICoachmarkableView {
    @BindView(R.id.root_layout)
    lateinit var root: View

    @BindView(R.id.image_view)
    lateinit var image: ImageView

    @BindView(R.id.like_button)
    lateinit var likeButton: LikeButton

    @BindView(R.id.controller_button_txt)
    lateinit var txt: MFontTextView

    @BindView(R.id.optional_emoji)
    lateinit var optionalEmoji: EmojiTextView

    @Inject
    lateinit var coachmarkPrefs: CoachMarkPrefs

    /**
     * Holds the coach mark now on screen so dismissCoachmark can close it; null when none is
     * shown.
     */
    var coachmarkView: CoachMark? = null

    /**
     * Set by bindControllerButton; both coachmark methods return false while it is null.
     */
    var controllerButton: MediaControllerButton? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        ButterKnife.bind(this, View.inflate(context, R.layout.item_media_controller_button, this))

        // In edit mode coachmarkPrefs stays uninitialized, so canDisplayCoachmark must not run
        // there.
        if (!isInEditMode) {
            UiComponentImpl.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)
        }
    }

    fun bindControllerButton(controllerButton: MediaControllerButton, i: Int) {
        // These casts require the parent to supply margin-capable layout params.
        val paramsLayout = root.layoutParams as ViewGroup.MarginLayoutParams
        val paramsImage = image.layoutParams as ViewGroup.MarginLayoutParams
        val paramsLike = likeButton.layoutParams as ViewGroup.MarginLayoutParams

        this.controllerButton = controllerButton
        this.controllerButton?.let { it ->
            val size = it.size ?: MediaControllerSizeType.NORMAL
            val typeSize = resources.getDimension(size.typeSizeDimens).toInt()

            paramsImage.height = typeSize
            paramsImage.width = typeSize

            paramsLike.height = typeSize
            paramsLike.width = typeSize

            // Only the first button (i == 0) sits flush left; every later one gets a left margin
            // of 12 raw pixels, not dp.
            if (i == 0) {
                paramsLayout.leftMargin = 0
            } else {
                paramsLayout.leftMargin = 12
            }

            var displayed = false

            val customDrawable = it.image
            if (customDrawable != null) { // Set custom drawable directly if exists
                image.setImageResource(customDrawable.imageId)
                displayed = true
            } else { // Else we get default drawable for controller type
                // A missing type falls back to NONE; the lookup may return null, which leaves
                // displayed false.
                val imageType = MediaControllerImageType.fromMediaControllerType(
                        it.type ?: MediaControllerType.NONE,
                        context
                )
                imageType?.let {
                    image.setImageResource(imageType.imageId)
                    displayed = true

                }
            }

            // An unresolved drawable is only logged, and no image resource is set on this bind.
            if (!displayed) {
                android.util.Log.e(TAG, "Error, invalid controllerType: ${it.type?.controllerType}")
            }

            // Assigning the params back makes the new sizes and margin take effect on the next
            // layout.
            image.layoutParams = paramsImage
            likeButton.layoutParams = paramsLike
            root.layoutParams = paramsLayout

            // LIKE hides the image with INVISIBLE, so it keeps its space and the like button sits
            // in the same area; other types remove the like button with GONE.
            when(it.type) {
                MediaControllerType.LIKE -> {
                    image.visibility = View.INVISIBLE
                    likeButton.visibility = VISIBLE
                }
                else -> {
                    image.visibility = View.VISIBLE
                    likeButton.visibility = GONE
                }
            }
        }
    }

    override fun displayCoachmark(): Boolean {
        val controllerButton = this.controllerButton ?: return false
        controllerButton.coachmark ?: return false // Need a controller with coachmark params to display

        // appName is the label of an installed share app that ShareApp finds, or the INSTAGRAM
        // label when it finds none; it replaces the "{application_name}" placeholder in custom
        // text.
        val app = ShareApp.findInstalled(context.packageManager)
        val appName = app?.label ?: ShareApp.INSTAGRAM.label
        val text = controllerButton.coachmark?.text ?: ""
        // An empty coachmark text falls back to a per-type string; INSTAGRAM, SNAPCHAT and NONE
        // have none and return false, as has MOOD.
        val coachmarkText = if (text.isEmpty()) {
            when (controllerButton.type ?: return false) {
                MediaControllerType.ADD_TO_PLAYLIST -> context.resources.getString(R.string.coach_mark_playlist_emoji)
                MediaControllerType.LIKE -> context.resources.getString(R.string.coach_mark_like_emoji)
                MediaControllerType.EDIT,
                MediaControllerType.EDIT_INSTAGRAM -> context.resources.getString(R.string.coach_mark_share_emoji)
                MediaControllerType.SHARE -> context.resources.getString(R.string.coach_mark_share_emoji)
                MediaControllerType.QUICK_SHARE -> context.resources.getString(R.string.quick_share_title)
                MediaControllerType.INSTAGRAM,
                MediaControllerType.SNAPCHAT,
                MediaControllerType.MOOD,
                MediaControllerType.NONE -> return false
            }
        } else {
            controllerButton.coachmark?.text?.replace("{application_name}", appName) ?: ""
        }

        // An empty result, such as a string resource that resolves to empty, shows nothing and
        // reports false.
        if (coachmarkText.isEmpty()) {
            return false
        } else {
            // The hint is anchored to the root layout and stored so it can be dismissed later;
            // returning true tells the caller it was shown.
            coachmarkView = CoachMarkBuilder.Builder(
                    context,
                    root,
                    coachmarkText
            )
                .setCancelable(true)
                .setDuration(-1L)
                .setStyle(R.style.coachmark_drawable_top)
                .setTextColor(android.R.color.white)
                .build()

            coachmarkView?.show()
            return true
        }
    }

    /**
     * With nothing shown the call does nothing; afterwards coachmarkView is always null.
     */
    override fun dismissCoachmark() {
        this.coachmarkView?.dismiss()
        this.coachmarkView = null
    }

    override fun canDisplayCoachmark(obj: Any?): Boolean {
        // obj must be a SoundsTrack or null; null returns false, and any other type makes the cast
        // throw ClassCastException.
        val track = obj as SoundsTrack? ?: return false
        controllerButton ?: return false
        controllerButton?.coachmark ?: return false // Need a controller with coachmark params to display

        // Each type checks its own seen flag. LIKE also requires that the track is not liked yet,
        // and EDIT and EDIT_INSTAGRAM require that it is not shared yet. INSTAGRAM, SNAPCHAT, MOOD
        // and NONE never allow a hint.
        return when(controllerButton?.type ?: return false) {
            MediaControllerType.ADD_TO_PLAYLIST -> !coachmarkPrefs.isPlaylistCoachMarkSeen
            MediaControllerType.LIKE -> !track.isLiked && !coachmarkPrefs.isLikeCoachMarkSeen
            MediaControllerType.EDIT,
            MediaControllerType.EDIT_INSTAGRAM -> !track.isShared && !coachmarkPrefs.isEditCoachMarkSeen
            MediaControllerType.SHARE -> !coachmarkPrefs.isShareCoachMarkSeen
            MediaControllerType.QUICK_SHARE -> !coachmarkPrefs.isQuickShareCoachMarkSeen

            MediaControllerType.INSTAGRAM,
            MediaControllerType.SNAPCHAT,
            MediaControllerType.MOOD,
            MediaControllerType.NONE -> false
        }
    }

    fun setOptionalEmoji(emojiCode: String?) {
        // Null and empty codes both count as absent. A non-empty code shows the emoji and hides
        // the icon, and anything else does the reverse. This overrides the icon visibility set in
        // bindControllerButton, so the later call wins.
        val visible = (emojiCode?.length ?: 0) > 0

        optionalEmoji.visibility = visible.toVisibility()

        image.visibility = (!visible).toVisibility()

        // A null code leaves the old text in place; the emoji view is hidden in that case anyway.
        emojiCode?.let {
            optionalEmoji.text = emojiCode
        }
    }

    companion object {
        /**
         * Tag for the error log written when bindControllerButton cannot resolve a drawable.
         */
        private val TAG: String = Log.getTag(MediaControllerButtonView::class.java)
    }
}
