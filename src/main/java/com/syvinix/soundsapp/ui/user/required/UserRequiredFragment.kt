/*
 * Shows a bottom sheet telling the user that a feature needs an account, themed for one of three
 * features. newInstance stores the source screen, the entry point and the feature as enum names in
 * the arguments. setupDialog injects dependencies and fills the bound views for the chosen
 * feature, and onResume reads the same arguments again to report a screen view. The call-to-action
 * button opens the Facebook onboarding flow, and skip only closes the sheet. Create the fragment
 * only through newInstance: a missing argument makes valueOf receive an empty string and throw
 * IllegalArgumentException.
 */
package com.syvinix.soundsapp.ui.user.required

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontButton

import unnamed.Logger
import unnamed.Screen
import unnamed.withArguments

class UserRequiredFragment : BaseBottomSheetDialogFragment() {

    companion object {

        private val TAG: String = Logger.tagFor(UserRequiredFragment::class.java)
        private val screenExtraKey: String = "screen_extra"

        fun tag(): String {
            return TAG
        }

        /**
         * Each enum is stored by its name, not its label, so valueOf can restore it later. For
         * example, Via.FEED_TAB is stored as "FEED_TAB", not "feed tab".
         */
        fun newInstance(from: Screen, via: Via, screen: Which): UserRequiredFragment {
            val fragment = UserRequiredFragment()
            fragment.withArguments {
                putString(BaseActivity.FROM_EXTRA, from.name)
                putString(BaseActivity.VIA_EXTRA, via.name)
                putString(screenExtraKey, screen.name)
            }
            return fragment
        }
    }

    @BindView(R.id.background)
    lateinit var background: View
    @BindView(R.id.cta)
    lateinit var cta: MFontButton
    @BindView(R.id.image)
    lateinit var image: ImageView
    @BindView(R.id.title)
    lateinit var title: TextView

    override fun getSourcePlatform(): Screen = Screen.LOGIN_REQUEST

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // Each branch sets the same four views: background, title, image and button colour. A new
        // Which constant needs a branch that sets all four.
        when (Which.valueOf(arguments?.getString(screenExtraKey) ?: "")) {
            Which.DISCOVER -> {
                background.setBackgroundColor(resources.getColor(R.color.requirement_discover))
                title.text = getString(R.string.user_info_discover_line)
                image.setImageResource(R.drawable.user_required_discover)
                // The button receives the colour resource id itself, while the background receives
                // a colour already resolved through resources.getColor.
                cta.setButtonColor(R.color.requirement_discover_cta)
            }
            Which.MUSIC_IDENTITY -> {
                background.setBackgroundColor(resources.getColor(R.color.requirement_music_identity))
                title.text = getString(R.string.user_info_music_identity_line)
                image.setImageResource(R.drawable.user_required_music_identity)
                cta.setButtonColor(R.color.requirement_music_identity_cta)
            }
            Which.SHARE -> {
                background.setBackgroundColor(resources.getColor(R.color.requirement_share))
                title.text = getString(R.string.user_info_share_line)
                image.setImageResource(R.drawable.user_required_share)
                cta.setButtonColor(R.color.requirement_share_cta)
            }
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.user_required_fragment

    @OnClick(R.id.cta)
    fun onContinueClick() {
        navigator.openOnBoardingFacebook(null)
        // The sheet closes after navigation starts, so it is not left on screen behind the
        // onboarding flow.
        dismiss()
    }

    @OnClick(R.id.skip)
    fun onSkipClick() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // All three arguments are decoded again on every resume rather than cached, so each return
        // to the sheet reports one more screen view.
        val from = Screen.valueOf(arguments?.getString(BaseActivity.FROM_EXTRA) ?: "")
        val via = Via.valueOf(arguments?.getString(BaseActivity.VIA_EXTRA) ?: "")
        val which = Which.valueOf(arguments?.getString(screenExtraKey) ?: "")
        // Tracking uses via.id, the lower-case label, while the arguments hold the enum name.
        statisticsClient.trackScreenView(sourcePlatform, from.trackingName, via.id,
                RegisterActionEventFactory.instance.userRequiredJson(which))
    }

    /**
     * Selects which feature's colours, text and image are shown, and is passed to userRequiredJson
     * for tracking.
     */
    enum class Which(val displayName: String) {
        DISCOVER("Discover"),
        SHARE("Share"),
        MUSIC_IDENTITY("Music Identity")
    }

    /**
     * Implements the shared Via interface through id, which is the lower-case label sent to
     * tracking. The constant's name is what newInstance stores in the arguments.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        PROFILE_TAB("profile tab"),
        FEED_TAB("feed tab"),
        MESSENGER_TAB("messenger tab"),
        FIND_FRIENDS("find friends"),
        FOLLOWING("following"),
        SET_EMAIL("set email"),
        SET_USERNAME("set username"),
        LIKING_PLAYLIST("liking playlist"),
        ADDING_TO_PLAYLIST("adding to playlist"),
        CREATING_PLAYLIST("creating playlist"),
        LIKING_TRACK("liking track"),
        SHARING_TRACK("sharing track"),
        SHARING_MOOD("sharing mood"),
        PROFILE_BUTTON("profile button"),
        SIGN_UP("sign up"),
        SPOTIFY_CONNECT("spotify connect"),
        JOIN_CONVERSATION("join conversation"),
        CONVERSATION("conversation"),
        INVITE_FRIENDS("invite friends");
    }

}
