/*
 * Shows an onboarding screen to a user who arrived through a referral: the referrer's name and
 * avatar from stored prefs, a line about the plan unlocked by inviting friends, and a signup
 * button. Dependencies are injected in onCreate from the host activity's component, before
 * onViewCreated and onResume use them. newInstance stores the tracking origin and channel as
 * arguments, and onResume reads them to log a screen view on every resume. Tapping signup records
 * in launch prefs that the startup invite step is done, then closes the activity.
 */
package com.syvinix.soundsapp.ui.invite.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_referral_invite_friends.*
import unnamed.Config
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.ImageLoader
import unnamed.LaunchPrefs
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.nullIfEmpty

class FromReferralInviteFragment : BaseFragment() {
    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var statisticsClient: unnamed.EventTracker

    @Inject
    lateinit var userSession: unnamed.ProfileStore

    @Inject
    lateinit var generalPrefs: unnamed.SoundsPrefs

    @Inject
    lateinit var appLaunchPrefs: unnamed.LaunchPrefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_invite_friends, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so returning to this screen logs another view; the from and via
        // values come from the arguments set in newInstance.
        statisticsClient.trackScreenView(getOnboardingSource(), unnamed.FragmentArgs.getFrom(this).getTrackingName(),
                unnamed.FragmentArgs.getViaId(this))
    }

    private fun getOnboardingSource(): unnamed.Screen {
        return unnamed.Screen.ONBOARDING_REFERRAL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSignupView()

        val referrerName = generalPrefs.referrerName
        val referrerId = generalPrefs.referrerId

        // When the stored name is null, or nullIfEmpty yields null, the generic your_friend text
        // is used; otherwise the name is wrapped in the x_invite_title format before going into
        // the title.
        val referrer = referrerName?.nullIfEmpty()?.let { getString(R.string.x_invite_title, it) }
                ?: getString(R.string.your_friend)

        title.text = getString(R.string.x_invited_to_sounds, referrer)

        // Locale.US keeps the uppercased plan name the same on every device locale.
        invite_friends.text = getString(R.string.invite_friends_sounds_free, Config.REFERRAL_UNLOCK_PLAN.toUpperCase(Locale.US))

        // The referrer's picture URL is built from the stored id's string form.
        val url = SoundsUser.getProfilePictureUrl(referrerId.toString())

        unnamed.ImageLoader.loadRoundedImage(picasso, url, avatar, null, resources.getColor(R.color.light_gray))

        signup.setOnClickListener {
            // The flag is written before finish so it is already stored when the activity closes.
            appLaunchPrefs.isStartupInviteCompleted = true

            activity?.finish()
        }
    }

    private fun setupSignupView() {
        val terms = getString(R.string.terms_of_service)
        // Lowercasing with Locale.US avoids locale-specific letter mappings in the reward word.
        val agree = getString(R.string.agree_to_terms, getString(R.string.reward).toLowerCase(Locale.US))
        signup.text = getString(R.string.terms_separator, terms, agree)

        // The progress indicator starts hidden.
        progress.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = Log.tag(FromReferralInviteFragment::class.java)

        @JvmStatic
        fun newInstance(from: unnamed.Screen, via: InviteSMSActivity.Via): FromReferralInviteFragment {
            val fragment = FromReferralInviteFragment()
            unnamed.FragmentArgs.setTrackingArgs(fragment, from, via)
            return fragment
        }
    }
}
