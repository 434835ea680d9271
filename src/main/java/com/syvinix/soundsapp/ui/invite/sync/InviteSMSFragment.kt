/*
 * Shows an invite screen that lists phone contacts for SMS invites and displays the user's
 * referral code and remaining pro days. onCreate injects dependencies and checks the contacts
 * permission. Only when the permission is granted does it get the view model and start loading the
 * referral link. onViewCreated fills in the texts, wires the click handlers and the list, then
 * calls loadData, which observes the view model's LiveData and rebuilds the adapter rows under
 * header sections. Tapping a contact goes through the adapter listener to inviteContact, which
 * updates, persists and texts that contact.
 */
package com.syvinix.soundsapp.ui.invite.sync

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.invite.InviteSMSViewModel
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import rx.functions.Action1
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ContactInvite
import unnamed.ContactInviteAdapter
import unnamed.BranchLinkManager
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.Navigator
import unnamed.PermissionDialogHelper
import unnamed.PhonebookInviteManager
import unnamed.ProfileStore
import unnamed.R
import unnamed.Screen
import unnamed.ShareApp
import unnamed.SoundsRepository
import unnamed.SubscriptionBinder
import unnamed.SystemUtils
import unnamed.LocalizedStrings
import unnamed.RemoteConfig
import unnamed.ViewModelFactory
import android.arch.lifecycle.ViewModelProviders
import unnamed.setClickListenerOnReferencedViews

class InviteSMSFragment : RecyclerViewFragment() {
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var featureManager: FeatureManager
    @Inject
    lateinit var authenticationPrefs: ProfileStore
    @Inject
    lateinit var statisticsClient: EventTracker
    @Inject
    lateinit var adapter: ContactInviteAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var phonebookInviteManager: PhonebookInviteManager
    @Inject
    lateinit var branchClient: BranchLinkManager
    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the hosting activity. It stays unset when onCreate returns early without the
     * permission, so loadData creates it on demand.
     */
    private lateinit var viewModel: InviteSMSViewModel

    override fun getLayoutResId() = R.layout.fragment_invite_sms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Without the permission, only the dialog event is tracked, and neither the view model nor
        // the referral link is requested here.
        if (!PermissionDialogHelper.ensureContactsPermission(this)) {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.phonebookDialogShown())
            return
        }

        // Obtaining the view model through the activity lets every fragment in the same activity
        // share one instance.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(InviteSMSViewModel::class.java)

        loadReferralCode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 when there is no profile or no pro expiry date.
        val days = authenticationPrefs.profile?.let { p ->
            p.proExpiresAt?.let { proExpDate ->
                val ms = proExpDate.time - Calendar.getInstance().timeInMillis
                // Integer division truncates toward zero. For example, 36 hours left is
                // 129,600,000 ms, which gives 1 day, while an expiry 12 hours in the past gives 0.
                val days = ((((ms / 1000) / 60) / 60) / 24).toInt()

                days
            }
        } ?: 0

        requireView().findViewById<MFontTextView>(R.id.title).text = Html.fromHtml(
                LocalizedStrings.getReferralString(context!!, R.string.referral_title))
        // The {days} placeholder is filled from remote config, not from the computed remaining
        // days.
        requireView().findViewById<MFontTextView>(R.id.instructions).text = Html.fromHtml(
                LocalizedStrings.getReferralString(context!!, R.string.referral_instructions)
                        .replace("{days}", RemoteConfig.getReferralUnlockPeriodInDays().toString()))

        var daysPro: String
        // The singular text is used only for exactly 1 day. A result of 0 or a negative count goes
        // through the plural format.
        daysPro = if (days == 1) {
            getString(R.string.elapse_duration_day)
        } else {
            getString(R.string.elapse_duration_days, days)
        }

        requireView().findViewById<MFontTextView>(R.id.remaining_days).text = getString(R.string.days_left, daysPro)

        // Using Locale.US keeps the uppercasing independent of the device language.
        requireView().findViewById<MFontTextView>(R.id.share_code).text = getString(R.string.share_your_invite_code).toUpperCase(Locale.US)

        val referralGroup = requireView().findViewById<Group>(R.id.referral_group)

        // A click on any view referenced by the group copies and shares the code.
        referralGroup.setClickListenerOnReferencedViews(View.OnClickListener { copyReferralCode() })

        // setup contact list
        setupRecyclerView()

        // setup skip button
        requireView().findViewById<ImageView>(R.id.skip).setOnClickListener {
            // finish this activity
            activity?.finish()
        }

        requireView().findViewById<RecyclerView>(R.id.list).isNestedScrollingEnabled = false

        // Guarded here so that a missing permission does not log a second phonebookDialogShown
        // event through loadData.
        if (PermissionDialogHelper.ensureContactsPermission(this)) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the screen counts as another view.
        statisticsClient.trackScreenView(Screen.INVITE_FRIENDS, FragmentArgs.origin(this).id, FragmentArgs.via(this))
    }

    private fun copyReferralCode() {
        // Reads whatever text the code view holds at that moment, so before the link arrives this
        // is the layout's default text.
        val code = requireView().findViewById<MFontTextView>(R.id.referral_code).text.toString()

        SystemUtils.copyToClipboard(context, code, code)

        statisticsClient.trackRegisterEvent(RegisterActionEventFactory
                .inviteLinkCopied(FragmentArgs.origin(this).id, FragmentArgs.via(this)))

        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show()

        navigator.shareUrl(code)
    }

    private fun loadReferralCode() {
        // The link is created on the IO scheduler and shown on the main thread. The profile id
        // falls back to an empty string, and errors are dropped, so the code view keeps its
        // current text.
        val subscription = (branchClient.createInviteLink("",
                authenticationPrefs.profile?.id ?: "",
                authenticationPrefs.profile?.username,
                ShareApp.SMS,
                arrayListOf("Registration SMS")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { requireView().findViewById<MFontTextView>(R.id.referral_code).text = it },
                        NoOpErrorAction)
        // The subscription is handed to SubscriptionBinder together with this fragment.
        SubscriptionBinder.bindToLifecycle(subscription, this)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Wraps an Action1 so that each invite tap from a row reaches inviteContact.
        adapter.listener = ContactInviteAdapter.InviteFriendsUnlockPremiumAdapterListener(Action1<ContactInvite> {
            inviteContact(it)
        })
    }

    private fun inviteContact(contactInvite: ContactInvite) {
        // Mutates the shared contact object in place, so the row shows the new count when it is
        // notified below.
        contactInvite.contact.invitedCount = contactInvite.contact.invitedCount + 1

        // The result value is ignored. Only failures are reported, through ErrorLogAction.
        viewModel.inviteContact(contactInvite.contact).subscribe(NoOpUnitAction, ErrorLogAction)

        Toast.makeText(context, getString(R.string.invite_sending_sms), Toast.LENGTH_SHORT).show()

        // Requires a profile with an id, because the !! throws when the profile or its id is null.
        phonebookInviteManager.sendInvite(context!!,
                navigator,
                authenticationPrefs.profile?.id!!,
                authenticationPrefs.profile?.displayName,
                "",
                contactInvite.contact)

        // The via value is always SMS_FREE_PRO_ACCOUNT here, unlike the screen and copy events,
        // which read it from the fragment arguments.
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory
                .inviteSent(FragmentArgs.origin(this).id,
                        InviteSMSActivity.Via.SMS_FREE_PRO_ACCOUNT.id,
                        "sms"))

        adapter.notifyItemChanged(adapter.items.indexOf(contactInvite))
    }

    /**
     * Also serves as the pull-to-refresh handler, so each refresh repeats the permission check.
     */
    override fun loadData() {
        if (!PermissionDialogHelper.ensureContactsPermission(this)) {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.phonebookDialogShown())
            return
        }
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(InviteSMSViewModel::class.java)
        }
        // Clears the rows before switching to the loading view. The observer below refills them.
        adapter.items.clear()
        setVisibilityById(R.id.loading)

        // pair.first becomes invite rows flagged false and pair.second becomes installed rows
        // flagged true. With an empty second list, the list starts directly with the invite
        // header. A null pair shows the error view.
        viewModel.contactsAndReferrals.observe(this, Observer { pair ->
            if (pair != null) {
                adapter.items.clear()

                if (pair.second.isNotEmpty()) {
                    adapter.items.add(HeaderSectionViewHolder.HeaderSection<Any>(getString(R.string.installed)))
                    adapter.items.addAll(pair.second.map { ContactInvite(it, true) })
                }

                adapter.items.add(HeaderSectionViewHolder.HeaderSection<Any>(getString(R.string.invite_friends_title)))
                adapter.items.addAll(pair.first.map { ContactInvite(it, false) })

                adapter.notifyDataSetChanged()

                setVisibilityById(R.id.list)
            } else {
                setVisibilityById(R.id.error)
            }
        })

        // A separate stream whose non-null values are passed to the adapter's setContacts.
        viewModel.contacts.observe(this, Observer { contacts ->
            if (contacts != null) {
                adapter.setContacts(contacts)
            }
        })
    }

    /**
     * Returns the same injected adapter that setupRecyclerView attaches to the list.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getOnRefreshListener() = SwipeRefreshLayout.OnRefreshListener { loadData() }

    /**
     * Returning null means no scroll callback is registered.
     */
    override val onScrollAction: Action1<Int>? get() = null

    override fun updateState() {
        // Do nothing.
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stateless singletons used as subscribe callbacks where the emitted value is not needed.
     */
    private object NoOpUnitAction : Action1<Unit> {
        override fun call(ignored: Unit) {
        }
    }

    /**
     * Swallows referral link failures silently.
     */
    private object NoOpErrorAction : Action1<Throwable> {
        override fun call(ignored: Throwable) {
        }
    }

    private object ErrorLogAction : Action1<Throwable> {
        override fun call(e: Throwable) {
            // Logs with the companion tag and keeps the throwable for its stack trace.
            Log.e(tag, "Error on updating contact: " + e.message, e)
        }
    }

    companion object {
        val tag = Log.tag(InviteSMSFragment::class.java)

        @JvmStatic
        fun newInstance() = InviteSMSFragment()
    }
}
