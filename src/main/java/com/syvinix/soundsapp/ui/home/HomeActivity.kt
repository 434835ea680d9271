/*
 * Hosts the main tabs in one container under a bottom navigation, with a mini player and a set of
 * start actions an intent can ask for. onCreate injects, binds the views, registers with
 * HomeContext and builds the navigation items. It then shows the requested tab, opens any screen
 * its start code names, and lastly opens any radio passed in. showTab swaps the tab fragment and
 * announces the screen on homeContext.screenChanges, and currentScreen maps the shown tab back to
 * the Screen used as the navigation source. The activity unregisters from HomeContext in
 * onDestroy, so tabs cannot reach it through HomeContext after that.
 */
package com.syvinix.soundsapp.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.ImageView

import butterknife.ButterKnife

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.domain.picture.UploadPictureClient
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.discovery.friends.DiscoveryFriendsFragment
import com.syvinix.soundsapp.ui.explore.ExploreFragment
import com.syvinix.soundsapp.ui.feed.FeedFragment
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.messenger.ChatActivity
import com.syvinix.soundsapp.ui.messenger.ConversationsFragment
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingGroupChatInviteActivity
import com.syvinix.soundsapp.ui.player.mini.MiniMusicPlayerFragment
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity
import com.syvinix.soundsapp.ui.protrial.ProTrialActivity
import com.syvinix.soundsapp.ui.radio.RadioActivity
import com.syvinix.soundsapp.ui.search.SearchActivity
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment

import javax.inject.Inject

import unnamed.AudioPlayer
import unnamed.BadgeCountUpdater
import unnamed.LaunchPrefs
import unnamed.MusicInfoPrefs
import unnamed.NavigationSource
import unnamed.OnboardingPrefs
import unnamed.ProfilePrefs
import unnamed.ProfileStore
import unnamed.ReviewDialogPrefs
import unnamed.Screen
import unnamed.SoundsRepository

/**
 * The home screen: a bottom navigation over the main tabs, a search bar and an invite button.
 * HomeContext lets the tabs reach it.
 */
class HomeActivity : BaseActivity() {

    enum class Via { NOTIFICATION }

    @Inject lateinit var homeContext: HomeContext
    @Inject lateinit var appLaunchPrefs: LaunchPrefs
    @Inject lateinit var onboardingPrefs: OnboardingPrefs
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var musicInfoPrefs: MusicInfoPrefs
    @Inject lateinit var playlistPrefs: PlaylistPrefs
    @Inject lateinit var reviewPrefs: ReviewDialogPrefs
    @Inject lateinit var audioPlayer: AudioPlayer
    @Inject lateinit var profilePrefs: ProfilePrefs
    @Inject lateinit var desktopBadgeHelper: BadgeCountUpdater
    @Inject lateinit var uploadPictureClient: UploadPictureClient

    lateinit var navigationBar: AHBottomNavigation
    lateinit var searchLayout: View
    lateinit var searchImg: ImageView
    lateinit var inviteFriends: ImageView

    /**
     * An item's position in this array is its position in the navigation bar, and its value is a
     * start code, so position 1 holds TAB_EXPLORE, code 4.
     */
    private val tabs = arrayOf(TAB_FEED, TAB_EXPLORE, TAB_MESSENGER, TAB_PROFILE)
    /**
     * -1 means no tab is shown yet, so the first showTab always builds a fragment; currentScreen
     * reads it as position 0.
     */
    private var currentTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_home)
        ButterKnife.bind(this)
        homeContext.setActivity(this)

        // Items must be added in the same order as tabs, because the listener passes the bar
        // position straight to showTab.
        navigationBar.addItem(AHBottomNavigationItem(getString(R.string.tab_feed), R.drawable.ic_tab_feed))
        navigationBar.addItem(AHBottomNavigationItem(getString(R.string.tab_explore), R.drawable.ic_tab_explore))
        navigationBar.addItem(AHBottomNavigationItem(getString(R.string.tab_messenger), R.drawable.ic_tab_messenger))
        navigationBar.addItem(AHBottomNavigationItem(getString(R.string.tab_profile), R.drawable.ic_tab_profile))
        navigationBar.setOnTabSelectedListener { position, _ ->
            showTab(position)
            // Returning true lets the bar mark the tapped item as selected.
            true
        }

        // The mini player has its own container, so the tab swaps below never replace it.
        supportFragmentManager.beginTransaction().replace(R.id.mini_player, MiniMusicPlayerFragment()).commit()
        // Without a start extra, the feed code is used.
        val start = intent.getIntExtra(EXTRA_START_FEATURE, defaultTab())
        // Code 16 shows the profile tab. Any other code that is not a tab code, such as 13 for a
        // playlist, gives indexOf -1 and falls back to position 0, the feed; code 2, for example,
        // is at position 2, the messenger tab.
        showTab(tabs.indexOf(if (start == 16) TAB_PROFILE else start).takeIf { it >= 0 } ?: 0)
        // Runs after showTab, so currentScreen already names the tab just shown as the source of
        // the screen opened.
        openStartScreen(start, intent.getStringExtra(EXTRA_ID))
        // A radio passed through newIntent opens over the tab, with the tab's screen as its
        // source.
        intent.getParcelableExtra<SoundsRadio>(EXTRA_RADIO)?.let { navigator.openRadio(it, currentScreen(), RadioActivity.Via.NONE) }
    }

    /** The screen that a start code of DeepLinkResolver opens over its tab, with the id that the link gave. */
    private fun openStartScreen(start: Int, id: String?) {
        val from = currentScreen()
        // For numeric codes, a missing id or one that toIntOrNull cannot parse opens nothing.
        // Codes 14 and 26 take the id as text, and code 25 passes it on even when it is null.
        // Unknown codes open nothing beyond the tab.
        when (start) {
            2 -> id?.toIntOrNull()?.let { navigator.openChatById(it, from, ChatActivity.Via.CONVERSATION_LIST_ITEM) }
            6 -> navigator.openSettings()
            // Subscribing with empty handlers starts the flow and drops both its result and any
            // error; code 9 below does the same.
            7 -> navigator.checkMonetization(null).subscribe({}, {})
            8 -> startActivity(ProTrialActivity.createIntent(this))
            9 -> navigator.openMonetization(null).subscribe({}, {})
            13 -> id?.toIntOrNull()?.let { navigator.openPlaylistById(it, from, PlaylistActivity.Via.DEEPLINK) }
            14 -> id?.let { navigator.openProfileByUsername(it, from, UserProfileActivity.Via.DEEPLINK) }
            15 -> id?.toIntOrNull()?.let { navigator.openProfileById(it, from, UserProfileActivity.Via.DEEPLINK) }
            // Code 16 needs a signed-in profile; without one, only the profile tab chosen above
            // shows.
            16 -> authenticationPrefs.profile?.let { navigator.openUserViews(it.intId) }
            21 -> navigator.openPlaylistCollectionAlt(from, PlaylistCollectionActivity.Via.PLAYLISTS)
            22 -> id?.toIntOrNull()?.let { navigator.openRadioById(it, from, RadioActivity.Via.NONE) }
            23 -> id?.toIntOrNull()?.let { navigator.openStoryById(it, from, MusicStoryPlayerActivity.Via.NONE) }
            25 -> navigator.openGroupChatInvite(id, from, OnboardingGroupChatInviteActivity.Via.DEEPLINK)
            26 -> id?.let { navigator.openUrl(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the tab sees replies to activities it started from this activity.
        supportFragmentManager.findFragmentById(R.id.home_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        homeContext.setActivity(null)
        super.onDestroy()
    }

    private fun showTab(index: Int) {
        // Picking the tab already shown keeps its fragment and state and only announces the screen
        // again.
        if (index == currentTab) return homeContext.screenChanges.onNext(currentScreen())
        currentTab = index
        // Moves the bar's highlight without firing its listener, which would otherwise call
        // showTab again.
        navigationBar.setCurrentItem(index, false)
        // Each call builds a new fragment, so a tab's earlier state is not kept across switches.
        // The feed position builds the feed, or the friends discovery screen when the feed is
        // turned off in the prefs.
        val fragment: Fragment = when (tabs[index]) {
            TAB_EXPLORE -> ExploreFragment.newInstance()
            TAB_MESSENGER -> ConversationsFragment.newInstance(authenticationPrefs)
            TAB_PROFILE -> UserProfileFragment.newInstance(null)
            else -> if (generalPrefs.isFeedEnabled()) FeedFragment.newInstance() else DiscoveryFriendsFragment()
        }
        // Replaces without adding to the back stack, so Back leaves the activity instead of
        // returning to the previous tab.
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
        homeContext.screenChanges.onNext(currentScreen())
    }

    /**
     * coerceAtLeast(0) lets callers ask before any tab is shown, which reads as HOME.
     */
    fun currentScreen(): Screen = when (tabs[currentTab.coerceAtLeast(0)]) {
        TAB_EXPLORE -> Screen.EXPLORE
        TAB_MESSENGER -> Screen.MESSENGER
        TAB_PROFILE -> Screen.CURRENT_USER_PROFILE
        else -> Screen.HOME
    }

    fun popToRoot() {
        // Pops every back stack entry, the first one included, leaving only what was committed
        // without the back stack, such as the tab fragment.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Shows a count on the messenger tab's badge. */
    fun selectTab(tab: Int, index: Int) {
        // A positive count shows as text on the messenger item's position; zero or a negative
        // count clears the badge with an empty string.
        navigationBar.setNotification(if (tab > 0) tab.toString() else "", tabs.indexOf(TAB_MESSENGER))
    }

    /** Back to the current tab's root. */
    fun resetHome() {
        popToRoot()
    }

    internal fun goToSearch() {
        navigator.openSearch(null, false, currentScreen(), SearchActivity.Via.HOME)
    }

    internal fun onClickInviteFriends() {
        navigator.inviteFriends(currentScreen(), InviteSMSActivity.Via.HOME)
    }

    companion object {
        const val EXTRA_START_FEATURE = "extra_start_feature"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_RADIO = "extra_radio"
        const val EXTRA_SOURCE = "extra_source"

        // DeepLinkResolver's start codes: 1 home, 2 messenger, 3 the own profile; no link names explore
        const val TAB_FEED = 1
        const val TAB_EXPLORE = 4
        const val TAB_MESSENGER = 2
        const val TAB_PROFILE = 3

        @JvmStatic
        fun defaultTab(): Int = TAB_FEED

        /**
         * CLEAR_TOP closes the activities stacked above an existing home activity instead of
         * adding another one on top of them.
         */
        @JvmStatic
        fun createIntent(context: Context, startFeature: Int, id: String?): Intent =
                Intent(context, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(EXTRA_START_FEATURE, startFeature)
                        .putExtra(EXTRA_ID, id)

        /**
         * Always starts on the feed tab with no link id; the radio, if given, is opened over it in
         * onCreate.
         */
        @JvmStatic
        fun newIntent(context: Context, radio: SoundsRadio?, source: NavigationSource, via: Via): Intent =
                createIntent(context, defaultTab(), null)
                        .putExtra(EXTRA_RADIO, radio)
                        .putExtra(EXTRA_SOURCE, source.name)
                        .putExtra(BaseActivity.EXTRA_VIA, via.name)
    }
}
