/*
 * Shows a primer screen before the SMS invite list, with referral texts, a skip button that
 * finishes the activity, and a find-friends button. Tapping find-friends swaps its label for a
 * spinner, checks the contacts permission, then asks the activity-scoped InviteSMSViewModel to
 * load contacts and referrals for the SIM country. On success the activity's whole content is
 * replaced with InviteSMSFragment; on an error or a refused permission the label returns and the
 * spinner hides. Injection in onCreate must come before the view model lookup, and the view
 * helpers need the inflated view.
 */
package com.syvinix.soundsapp.ui.invite.sync

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.invite.InviteSMSViewModel
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import javax.inject.Inject

import unnamed.ProfileStore
import unnamed.ErrorReporter
import unnamed.FragmentArgs
import unnamed.LocalizedStrings
import unnamed.Navigator
import unnamed.PermissionDialogHelper
import unnamed.R
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.EventTracker
import unnamed.SystemUtils
import unnamed.ViewModelFactory
import unnamed.disposeOnDestroy

class InviteSMSFragmentLoader : BaseFragment() {

    companion object {
        val tag = Log.tag(InviteSMSFragmentLoader::class.java)

        @JvmStatic
        fun newInstance(from: Screen, via: InviteSMSActivity.Via): InviteSMSFragmentLoader {
            val fragment = InviteSMSFragmentLoader()
            // The from and via values stored here are read back in onResume for screen-view
            // tracking.
            FragmentArgs.setTrackingArgs(fragment = fragment, from = from, via = via)
            return fragment
        }
    }

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var statisticsClient: EventTracker

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: InviteSMSViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite_sms, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // The view model is scoped to the host activity, not this fragment, so it outlives this
        // fragment being replaced within that activity.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(InviteSMSViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // This fires on every resume, not only the first time the screen appears.
        statisticsClient.trackScreenView(source, FragmentArgs.getFrom(this).trackingName, FragmentArgs.getViaId(this))
    }

    private val source: Screen
        get() = Screen.INVITE_FRIENDS_PRIMER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showFindFriendsButton()

        requireView().findViewById<MFontTextView>(R.id.invite_title).text = Html.fromHtml(LocalizedStrings.getReferralPrimerString(context!!, R.string.referral_cashin_title))

        // The {days} placeholder is filled before HTML parsing, so a remote value of 30 shows as
        // "30".
        requireView().findViewById<MFontTextView>(R.id.invite_friends).text = Html.fromHtml(LocalizedStrings.getReferralPrimerString(context!!, R.string.referral_primer_subtitle)
                .replace("{days}", RemoteConfig.getReferralUnlockPeriodInDays().toString()))

        requireView().findViewById<MFontTextView>(R.id.find_friends).setOnClickListener {
            loadContacts()
        }

        requireView().findViewById<View>(R.id.skip).setOnClickListener { activity?.finish() }

        // The texts and listeners are set up first. Without a profile the user-required screen is
        // then shown on top.
        if (authenticationPrefs.profile == null) {
            navigator.showUserRequired(source, UserRequiredFragment.Via.INVITE_FRIENDS, UserRequiredFragment.Which.SHARE)
            return
        }
    }

    private fun loadContacts() {
        // The spinner is shown before the permission check. If the check fails it stays visible
        // until onRequestPermissionsResult restores the button.
        showProgress()

        // When the permission is missing, loading stops here and only the dialog event is logged.
        // Loading restarts from onRequestPermissionsResult.
        if (!PermissionDialogHelper.ensureContactsPermission(this)) {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.phonebookDialogShown())
            return
        }

        val fragment = InviteSMSFragment.newInstance()

        // The elvis covers both a detached activity and a null SIM country, falling back to "us".
        val countryCode = activity?.let { SystemUtils.getSimCountryCode(it) } ?: "us"

        val subscription = viewModel.loadContactsAndReferrals(countryCode).subscribe(
                {
                    activity?.supportFragmentManager?.apply {
                        // Replacing android.R.id.content swaps the activity's root content.
                        // Allowing state loss lets a late emission commit even after the state is
                        // saved.
                        beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
                    }
                },
                { error ->
                    showFindFriendsButton()

                    ErrorReporter.report(error)

                    Log.errorWithException(InviteSMSFragmentLoader.tag, "Error initializing viewModel: ${error.message}", error)

                    Toast.makeText(activity, getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                })

        subscription.disposeOnDestroy(this)
    }

    private fun showFindFriendsButton() {

        requireView().findViewById<MFontTextView>(R.id.find_friends).text = Html.fromHtml(LocalizedStrings.getReferralPrimerString(context!!, R.string.find_friend_from_contacts))

        requireView().findViewById<CircularProgressBar>(R.id.progress).visibility = View.GONE
    }

    private fun showProgress() {
        // Clearing the label leaves only the spinner visible inside the button area.
        requireView().findViewById<MFontTextView>(R.id.find_friends).text = ""

        requireView().findViewById<CircularProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only results for request code 55 are handled here; every code still reaches super
        // afterwards.
        if (requestCode == 55) {

            val constext = context

            // On a refusal the button is restored. On a grant loadContacts runs again and repeats
            // its own permission check before loading.
            if (!PermissionDialogHelper.handlePermissionResult(requestCode, constext, statisticsClient)) {
                showFindFriendsButton()
                return
            }

            loadContacts()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
