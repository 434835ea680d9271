/*
 * Shares home-screen navigation and events within one UI lifecycle scope. A single instance holds
 * a nullable home activity and forwards navigation calls to it; these calls do nothing while no
 * activity is set. It also exposes Rx subjects for screen changes, screen history, profile updates
 * and reset events, which callers publish to and subscribe on. setActivity must supply the
 * activity before the forwarding methods act, and passing null drops the reference.
 */
package com.syvinix.soundsapp.ui.home

import com.syvinix.soundsapp.common.di.UILifecycleScope
import com.syvinix.soundsapp.data.user.SoundsProfile
import javax.inject.Inject
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import unnamed.Screen

@UILifecycleScope
class HomeContext @Inject constructor() {

    enum class TabType(val screenName: String) {
        NONE(""),
        FEED("Feed"),
        MUSIC("Music"),
        PLAYLISTS("Playlists"),
        FIND_FRIENDS("FindFriends"),
        MESSENGER("Messenger"),
        NOTIFICATIONS("Notifications"),
        PROFILE("Profile"),
        MOODS("Moods"),
        FAN_CLUB("FanClub"),
        OPEN_CAMERA("Camera"),
        CREATE_CONVERSATION("CreateConversation"),
        CONVERSATION_USER_PICKER("ConversationUserPicker"),
        CREATE_PLAYLIST("CreatePlaylist")
    }

    private var activity: HomeActivity? = null

    /**
     * A PublishSubject delivers only events sent after subscribing.
     */
    val screenChanges: PublishSubject<Screen> = PublishSubject.create()
    /**
     * Being a BehaviorSubject, it replays the latest pair of a Screen and an optional second
     * Screen to each new subscriber.
     */
    val screenHistory: BehaviorSubject<Pair<Screen, Screen?>> = BehaviorSubject.create()
    val profileUpdates: PublishSubject<SoundsProfile> = PublishSubject.create()
    val resetEvents: PublishSubject<Unit> = PublishSubject.create()

    fun setActivity(activity: HomeActivity?) {
        this.activity = activity
    }

    fun popToRoot() {
        activity?.popToRoot()
    }

    fun selectTab(tab: Int, index: Int) {
        activity?.selectTab(tab, index)
    }

    fun openSearch() {
        activity?.goToSearch()
    }

    fun resetHome() {
        activity?.resetHome()
        // The reset event is emitted even when no activity is attached, after the activity call.
        resetEvents.onNext(Unit)
    }

    fun isOnHomeScreen(): Boolean {
        // Returns false when no activity is set, since null never equals Screen.HOME.
        return activity?.currentScreen() == Screen.HOME
    }

    fun registerCallback(callback: () -> Unit) {

    }
}
