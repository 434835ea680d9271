package unnamed

import com.syvinix.soundsapp.data.instagram.InstagramUser
import rx.Observable

/**
 * Stand-in for the Instagram sign-in and messaging client: Instagram is never signed in here, so
 * every call that needs an account fails with an InstagramException and the screens hide their
 * Instagram entries. The recipients of sent invites are remembered in memory.
 */
open class InstagramAuthManager() {

    /** The component hands in the Instagram client, its prefs and the tracker; none can sign in here. */
    constructor(client: InstagramClient, prefs: InstagramPrefs, tracker: EventTracker) : this()

    private val recordedUserIds = LinkedHashSet<Long>()

    open val isLoggedIn: Boolean get() = flags.isLoggedIn

    open fun fetchCurrentProfile(): Observable<InstagramUser> = Observable.error(InstagramException())

    open fun fetchProfile(): Observable<InstagramUser> = fetchCurrentProfile()

    open val recentUsers: Observable<List<InstagramUser>> get() = Observable.just(emptyList())

    open val followersWithInfo: Observable<List<Pair<InstagramUser, Boolean>>>
        get() = Observable.error(InstagramException())

    open val recentlyRecordedUserIds: List<Long> get() = synchronized(recordedUserIds) { recordedUserIds.toList() }

    open fun recordUserTimestamps(userIds: List<Long>) {
        synchronized(recordedUserIds) { recordedUserIds.addAll(userIds) }
    }

    open fun sendMessage(message: String, userPk: Long, link: String): Observable<EmptyStatusResponse> =
            Observable.error(InstagramException())

    open fun updateUserLink(user: InstagramUser, link: String): Observable<InstagramUser> = Observable.error(InstagramException())

    open fun logout() {
        flags.isLoggedIn = false
    }

    /** Sign-in state shared by the app. */
    object flags {
        @JvmStatic var isLoggedIn: Boolean = false
    }

    /** Whether Instagram features can be offered on this device. */
    object instagramHolder {
        @JvmStatic fun isAvailable(): Boolean = false
    }

    companion object {
        @JvmStatic fun isAvailable(): Boolean = instagramHolder.isAvailable()

        @JvmStatic fun isInstagramAuthenticated(): Boolean = flags.isLoggedIn

        @JvmStatic fun isInviteEnabled(): Boolean = isAvailable() && flags.isLoggedIn
    }
}
