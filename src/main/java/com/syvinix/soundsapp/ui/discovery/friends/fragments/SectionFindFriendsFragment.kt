/*
 * Builds a "find friends" screen with a header followed by one row for each enabled
 * FindFriendsSection.Type, and routes a tap on a row through openSection. In onViewCreated,
 * ButterKnife binds the views first, then the hosting activity's component injects the
 * dependencies. The host must implement HasComponent<ActivityComponent>, and the Soulmates path
 * also needs it to be a BaseActivity. openSection sends each type to a Navigator call, to a
 * feature-unlock flow, or to the SMS invite-link share. Errors from both Rx streams go to no-op
 * actions, so the user sees nothing when a call fails.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.vdurmont.emoji.EmojiParser
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.discovery.friends.view.FindFriendsSection
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersLoadingActivity
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.BranchLinkManager
import unnamed.InviteTextHelper
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.ShareApp
import unnamed.replaceAll

class SectionFindFriendsFragment : Fragment() {
    /**
     * These injected fields stay unset until the inject call in onViewCreated, so reading them
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var branchClient: BranchLinkManager
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var featureManager: FeatureManager

    /**
     * ButterKnife binds these in onViewCreated, and the section rows are appended to root.
     */
    @BindView(R.id.root) lateinit var root: LinearLayout
    @BindView(R.id.header) lateinit var headerSectionLayout: View
    @BindView(R.id.header_title) lateinit var headerTitle: MFontTextView
    @BindView(R.id.tv_findfriends_seeall) lateinit var seeAll: MFontTextView

    companion object {
        fun newInstance() = SectionFindFriendsFragment()
    }

    /**
     * The layout is inflated without attaching it, because the fragment manager adds the returned
     * view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_section_find_friends, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // This cast is unchecked, so a host activity that lacks HasComponent fails here with a
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        headerSectionLayout.visibility = View.VISIBLE
        // All enabled sections are listed inline, so the "see all" link is hidden.
        seeAll.visibility = View.GONE
        headerTitle.text = getString(R.string.section_find_friends_title)

        // The declaration order of the enum values sets the row order. If no type is enabled, only
        // the header is shown.
        val sections = FindFriendsSection.Type.values().filter { it.enabled }
        sections.forEach { type ->
            val section = FindFriendsSection(context, null)
            // Every row gets a callback that passes its type back into openSection.
            section.bind(type, { openSection(it) }, 0)
            root.addView(section)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openSection(type: FindFriendsSection.Type) {
        // Any type without its own branch falls to else and does nothing.
        when (type) {
            FindFriendsSection.Type.Facebook -> {
                navigator.connectFacebookFriends()
            }
            FindFriendsSection.Type.Phonebook -> {
                navigator.connectPhoneBookFriends()
            }
            FindFriendsSection.Type.Invite -> {
                shareInviteLink()
            }
            FindFriendsSection.Type.Nearby -> {
                navigator.openNearbyUsers(Screen.HOME, UserListActivity.Via.NONE)
            }
            FindFriendsSection.Type.Soulmates -> {
                // When the feature is already unlocked, the loading screen opens at once.
                // Otherwise the screen opens only if the unlock stream emits true, and a false
                // result or an error does nothing.
                if (featureManager.isFeatureUnlocked(FeatureManager.FEATURE_NAME.SOULMATES))
                    navigator.openFollowUsersLoadingScreen(Screen.HOME,
                            OnboardingFollowUsersLoadingActivity.Via.NONE)
                else
                    (activity as BaseActivity)
                            .run {
                                // run makes the activity the receiver, so this refers to the
                                // BaseActivity passed to unlockFeature, and a host of another type
                                // throws ClassCastException at the cast.
                                featureManager.unlockFeature(this, FeatureManager.FEATURE_NAME.SOULMATES, Screen.HOME)
                            }
                            .subscribe(
                                    Action1<Boolean> { success ->
                                        if (success) {
                                            navigator.openFollowUsersLoadingScreen(Screen.HOME,
                                                    OnboardingFollowUsersLoadingActivity.Via.NONE)
                                        }
                                    },
                                    SilentErrorAction
                            )
            }
            else -> Unit
        }
    }

    private fun shareInviteLink() {
        // Without a stored profile, no link is created and no SMS is sent.
        val profile = authenticationPrefs.profile ?: return
        // The link is built on the io scheduler, and the result is handled on the main thread
        // because context and navigator are used there.
        branchClient.createInviteLink(
                campaign = "other",
                channel = profile.id,
                feature = profile.username,
                share = ShareApp.SMS
        ).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(
                 Action1<String> { url ->
                     // Send an invite via an SMS.
                     // Prepare the invite text: strip emojis, fill in the link and drop leftover placeholders.
                     val inviteText =
                             InviteTextHelper.getInviteMessage(context, true)
                                     .let { EmojiParser.removeAllEmojis(it) }
                                     .replaceAll(arrayOf("{link}", "{url}"), url)
                                     .replace(Regex("\\{(.+?)\\}"), "")
                                     .replace("  ", " ")
                     navigator.sendSms(inviteText, null)
                 },
                 DiscardErrorAction
         )
    }

    /**
     * Both this action and DiscardErrorAction drop the Throwable, so failures are never logged or
     * reported.
     */
    object SilentErrorAction : Action1<Throwable> {
        override fun call(p1: Throwable?) {
            // Ignore.
        }
    }

    object DiscardErrorAction : Action1<Throwable> {
        override fun call(p1: Throwable?) {
            // Ignore.
        }
    }
}
