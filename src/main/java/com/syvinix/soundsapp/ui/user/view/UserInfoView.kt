/*
 * A compound LinearLayout that draws a user's profile header: name, username, bio, follower and
 * following counts, location, and either owner controls or a compatibility score. Construction
 * inflates the layout, binds the child views with ButterKnife and injects the feature manager and
 * preference stores. A caller then calls bind(user), which fills each area in a fixed order, and
 * may call setListeners to attach click callbacks. The artist step runs last, so it overrides the
 * visibility that the fan-state step set for getFansBtn and the soulmate layout. Both bind and
 * setListeners use the bound views, so they only work after a constructor has run.
 */
package com.syvinix.soundsapp.ui.user.view

import android.content.Context
import android.text.TextUtils
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.view.SimpleButtonView

import javax.inject.Inject

import unnamed.ComponentBuilder
import unnamed.Emoji
import unnamed.ProfileStore
import unnamed.ProgressBarAnimation
import unnamed.RemoteConfig
import unnamed.SoundsPrefs
import unnamed.SystemUtils
import unnamed.VisibilityUtils

/**
 * A view class for user information.
 */
public class UserInfoView : LinearLayout {

    /**
     * Every constructor ends in initView, so views are bound and dependencies injected however the
     * view is inflated.
     */
    public constructor(context: Context) : super(context) {
        initView(context)
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        initView(context)
    }

    @BindView(R.id.user_username)
    lateinit var profileUsername: MFontTextView

    @BindView(R.id.user_name)
    lateinit var userName: TextView

    @BindView(R.id.user_bio)
    lateinit var userBio: TextView

    @BindView(R.id.follower_count)
    lateinit var followerCount: FollowInfoView

    @BindView(R.id.following_count)
    lateinit var followingCount: FollowInfoView

    @BindView(R.id.user_location)
    lateinit var location: TextView

    @BindView(R.id.user_profile_views)
    lateinit var userViews: SimpleButtonView

    @BindView(R.id.soulmate_score_progress)
    lateinit var soulmateScoreProgress: ProgressBar

    @BindView(R.id.soulmate_score_text)
    lateinit var soulmateScoreText: TextView

    @BindView(R.id.btn_edit)
    lateinit var edit: SimpleButtonView

    @BindView(R.id.soulmate_icon_layout)
    lateinit var soulmateScoreLayout: View

    @BindView(R.id.get_fans_btn)
    lateinit var getFansBtn: SimpleButtonView

    @BindView(R.id.artist_become_fan)
    lateinit var artistBecomeFan: SimpleButtonView

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var generalPrefs: SoundsPrefs

    private fun initView(context: Context) {
        ButterKnife.bind(this, View.inflate(context, R.layout.view_user_info, this))
        if (!isInEditMode) {
            ComponentBuilder.builder().appComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this)
        }
    }

    /**
     * Setter for the optional listeners.
     * @param onFollowerClick callback for clicking list of followers.
     * @param onFollowingClick callback for clicking list of users this view's user is following.
     * @param onBecomeFanClick callback for tapping on [artistBecomeFan].
     */
    public fun setListeners(onFollowerClick: () -> Unit = DefaultFollowerClick,
                            onFollowingClick: () -> Unit = DefaultFollowingClick,
                            onBecomeFanClick: () -> Unit = DefaultBecomeFanClick) {
        // Each lambda is wrapped in its own listener object. The defaults are no-op objects, so a
        // call with no arguments still replaces any earlier listeners with ones that do nothing.
        followerCount.setOnClickListener(FollowerClickListener(onFollowerClick))
        followingCount.setOnClickListener(FollowingClickListener(onFollowingClick))
        artistBecomeFan.setOnClickListener(BecomeFanClickListener(onBecomeFanClick))
    }

    /**
     * Bind user data to views.
     * @param user user to bind data for.
     */
    public fun bind(user: SoundsUser) {
        // The order matters: bindFanState sets getFansBtn and soulmateScoreLayout, and
        // bindArtistView below may hide them again.
        bindNameAndBio(user)
        bindFanState(user)
        bindCounts(user)
        bindLocation(user)

        if (user is SoundsArtistUser) {
            bindArtistView()
        }
    }

    private fun bindNameAndBio(user: SoundsUser) {
        userName.text = user.getDisplayName(context)
        userBio.text = user.bio
        // Linkify runs on the text just set; the bio is then hidden when it is null or empty.
        Linkify.addLinks(userBio, Linkify.ALL)
        userBio.visibility = if (!TextUtils.isEmpty(user.bio)) View.VISIBLE else View.GONE
        // A null or empty username hides the field instead of formatting an empty handle into
        // R.string.user_username.
        if (user.username.isNullOrEmpty()) {
            profileUsername.visibility = View.GONE
        } else {
            profileUsername.visibility = View.VISIBLE
            profileUsername.text = resources.getString(R.string.user_username, user.username)
        }
    }

    private fun bindFanState(user: SoundsUser) {
        val currentUser = authenticationPrefs.profile
        // With no stored profile, currentUser?.id is null, so the user counts as current only if
        // user.id is also null.
        val isCurrentUser = currentUser?.id == user.id

        // This visibility comes from remote config and applies in both branches below; only the
        // button text differs.
        getFansBtn.visibility = VisibilityUtils.toVisibility(RemoteConfig.isFanClubEnabled(generalPrefs))
        if (isCurrentUser) {
            // Profile views are shown only on the user's own profile, with the feature on and a
            // positive count, so a count of 0 hides the button.
            if (featureManager.isEnabled(FeatureManager.FEATURE_NAME.PROFILE_VIEWS) && user.profileViewCount > 0) {
                userViews.visibility = View.VISIBLE
                userViews.text = SystemUtils.formatCount(user.profileViewCount)
            } else {
                userViews.visibility = View.GONE
            }
            edit.visibility = View.VISIBLE
            soulmateScoreLayout.visibility = View.GONE
            getFansBtn.text = resources.getString(R.string.get_fans)
        } else {
            user.compatibility?.let { compatibility ->
                soulmateScoreLayout.visibility = View.VISIBLE
                soulmateScoreText.text = compatibility.score.toString()
                // The score is shown on a 0–100 scale; for example, a score of 73 animates from 0
                // to 73 over 1000 ms.
                soulmateScoreProgress.max = 100
                // The animation starts only while the bar's progress is still 0.
                if (soulmateScoreProgress.progress == 0) {
                    val progressAnim = ProgressBarAnimation(soulmateScoreProgress,
                            0f, compatibility.score.toFloat())
                    progressAnim.duration = 1000
                    soulmateScoreProgress.startAnimation(progressAnim)
                }
            } ?: run {
                // Without compatibility data, the whole score area is hidden.
                soulmateScoreLayout.visibility = View.GONE
            }
            // Another user's profile never shows the profile-view count or the edit button.
            userViews.visibility = View.GONE
            edit.visibility = View.GONE
            getFansBtn.text = resources.getString(R.string.become_fan)
        }
    }

    private fun bindCounts(user: SoundsUser) {
        // Both counts go through the same formatter with a "0" argument, and the titles are
        // capitalized localized strings.
        followerCount.followCount.text = SystemUtils.formatCount(user.followerCount, "0")
        followingCount.followCount.text = SystemUtils.formatCount(user.followingCount, "0")

        followerCount.followTitle.text = context.getString(R.string.followers).capitalize()
        followingCount.followTitle.text = context.getString(R.string.following).capitalize()
    }

    private fun bindLocation(user: SoundsUser) {
        // A location shows only when both city and country code are non-empty, so the !! below
        // sees a non-null code; the text combines the city, the country name and a flag emoji.
        if (!TextUtils.isEmpty(user.city) && !TextUtils.isEmpty(user.countryCode)) {
            location.text = context.getString(R.string.user_location,
                    user.city,
                    SystemUtils.getCountryName(user.countryCode!!),
                    Emoji.flagFromCountryCode(user.countryCode ?: ""))
            location.visibility = View.VISIBLE
        } else {
            location.visibility = View.GONE
        }
    }

    private fun bindArtistView() {
        // This runs after bindFanState and overrides it for artists, hiding the get-fans button,
        // the soulmate score and the following count.
        getFansBtn.visibility = View.GONE
        soulmateScoreLayout.visibility = View.GONE
        followingCount.visibility = View.GONE

        // artistBecomeFan is shown only when the fan club is enabled. Nothing in this class sets
        // it to GONE, so otherwise its visibility stays as the layout or an earlier bind left it.
        if (RemoteConfig.isFanClubEnabled(generalPrefs)) {
            artistBecomeFan.visibility = View.VISIBLE
            artistBecomeFan.text = resources.getString(R.string.become_fan)
        }
    }

    /**
     * Click listener for the list of followers for this view's user.
     */
    private class FollowerClickListener(private val callback: () -> Unit) : View.OnClickListener {
        /**
         * The clicked view is ignored; the click simply runs the stored callback.
         */
        override fun onClick(view: View) = callback.invoke()
    }

    /**
     * Click listener for the list of users this view's user is following.
     */
    private class FollowingClickListener(private val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View) = callback.invoke()
    }

    /**
     * Click listener for tapping on [artistBecomeFan].
     */
    private class BecomeFanClickListener(private val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View) = callback.invoke()
    }

    /**
     * These objects are the no-op defaults for setListeners.
     */
    private object DefaultFollowerClick : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultFollowingClick : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultBecomeFanClick : () -> Unit {
        override fun invoke() {}
    }

}
