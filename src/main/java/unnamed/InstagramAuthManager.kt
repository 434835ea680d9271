package unnamed

import com.google.gson.Gson
import com.squareup.okhttp.OkHttpClient
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.instagram.InstagramLoginResult
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.domain.instagram.InstagramAPI
import retrofit.ErrorHandler
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.OkClient
import rx.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The app's Instagram client: InstagramAPI on Instagram's host (the setting sounds.instagram.url),
 * its session in InstagramClient's cookie manager and the signed-in account in InstagramPrefs. An
 * Instagram error answer comes out as an InstagramException.
 */
open class InstagramAuthManager(private val client: InstagramClient, private val prefs: InstagramPrefs, tracker: EventTracker) {

    /**
     * Only HTTP error answers become InstagramException. Network and conversion failures stay
     * RetrofitErrors. The cookie handler makes login cookies land in the shared cookie manager.
     */
    private val api: InstagramAPI = RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.BASIC)
            .setClient(OkClient(OkHttpClient().setCookieHandler(client.cookieManager)))
            .setErrorHandler(ErrorHandler { if (it.kind == RetrofitError.Kind.HTTP) InstagramException.fromThrowable(it) else it })
            .setEndpoint(System.getProperty("sounds.instagram.url", "https://i.instagram.com/api/v1"))
            .build()
            .create(InstagramAPI::class.java)

    /**
     * Read from the prefs on each access, so it follows logins and logouts.
     */
    private val signedInUser: InstagramUser? get() = InstagramUser.fromJson(prefs.account.getString(KEY_USER, null))

    /**
     * Checks only that an account is kept, not that its session cookies still work.
     */
    open val isLoggedIn: Boolean get() = prefs.account.contains(KEY_USER)

    open fun login(username: String, password: String): Observable<InstagramUser> =
            keepAccount(api.login(signedBody("username" to username, "password" to password), SIG_KEY_VERSION))

    open fun loginWithFacebook(accessToken: String): Observable<InstagramUser> =
            keepAccount(api.loginWithFacebook(signedBody("fb_access_token" to accessToken), SIG_KEY_VERSION))

    /**
     * The account is written only when login emits a result. A failed login leaves any earlier
     * account in place.
     */
    private fun keepAccount(login: Observable<InstagramLoginResult.Success>) = login.map {
        prefs.account.edit().putString(KEY_USER, it.user.toJson2()).apply()
        it.user
    }

    open fun fetchCurrentProfile(): Observable<InstagramUser> = api.getProfile().map { it.user }

    open fun fetchProfile(): Observable<InstagramUser> = fetchCurrentProfile()

    open val recentUsers: Observable<List<InstagramUser>>
        get() = api.getRelevantRecipients().map { response ->
            response.rankedRecipients.flatMap { it.user?.let { user -> listOf(user) } ?: it.thread?.users.orEmpty() }
        }

    /** The signed-in account's followers, each with whether that account follows them back. */
    open val followersWithInfo: Observable<List<Pair<InstagramUser, Boolean>>>
        get() {
            // Without a kept account this fails with InstagramException before any request.
            val pk = signedInUser?.pk ?: return Observable.error(InstagramException())
            return api.getFollowers(pk.toString(), "${pk}_${UUID.randomUUID()}").flatMap { followers ->
                api.getFriendship(followers.users.joinToString(",") { it.pk.toString() }).map { friendships ->
                    followers.users.map { it to (friendships.friendshipStatuses[it.pk.toString()]?.following ?: false) }
                }
            }
        }

    /** Ids of the users sent an invite within the invite limit's duration. */
    open val recentlyRecordedUserIds: List<Long>
        get() {
            // With a limit of 86400 s, since = now − 86,400,000 ms. A send exactly at since still
            // counts.
            val since = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(InstagramConfig.inviteLimitDurationSeconds.value())
            // Every key under "sent." is read as a Long time. "sent.42" gives user id 42, while
            // "user" never matches.
            return prefs.account.all.filter { it.key.startsWith(KEY_SENT) && it.value as Long >= since }
                    .map { it.key.removePrefix(KEY_SENT).toLong() }
        }

    open fun recordUserTimestamps(userIds: List<Long>) {
        val editor = prefs.account.edit()
        // Sending again overwrites a user's earlier time. All writes go out in one apply.
        userIds.forEach { editor.putLong(KEY_SENT + it, System.currentTimeMillis()) }
        editor.apply()
    }

    open fun sendMessage(message: String, userPk: Long, link: String): Observable<EmptyStatusResponse> =
            api.sendMessage(message, "[[$userPk]]", Gson().toJson(listOf(link)), UUID.randomUUID().toString(), null)

    /** Edits the profile with the link as its external url, keeping the user's other fields. */
    open fun updateUserLink(user: InstagramUser, link: String): Observable<InstagramUser> =
            api.updateProfile(signedBody("external_url" to link, "username" to user.username, "first_name" to user.fullName,
                    "biography" to user.biography, "email" to user.email, "phone_number" to user.phoneNumber,
                    "gender" to user.gender), SIG_KEY_VERSION).map { it.user }

    open fun logout() {
        // The account and all cookies go, while the "sent." times stay in the account prefs.
        prefs.account.edit().remove(KEY_USER).apply()
        client.cookieManager.cookieStore.removeAll()
    }

    /** Sign-in state shared by the app: whether an account is kept in the Instagram prefs; false signs out. */
    object flags {
        @JvmStatic var isLoggedIn: Boolean
            get() = InstagramPrefs(SoundsApp.getInstance()).account.contains(KEY_USER)
            set(value) {
                // Only false acts. Setting true changes nothing, since being signed in needs
                // login.
                if (!value) InstagramPrefs(SoundsApp.getInstance()).account.edit().remove(KEY_USER).apply()
            }
    }

    /** Whether Instagram features can be offered on this device. */
    object instagramHolder {
        @JvmStatic fun isAvailable(): Boolean = true
    }

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_SENT = "sent."
        private const val SIG_KEY_VERSION = 4

        /** No signing key stands in the code: signed_body carries the form's JSON as it is. */
        private fun signedBody(vararg fields: Pair<String, Any?>): String = Gson().toJson(mapOf(*fields))

        @JvmStatic fun isAvailable(): Boolean = instagramHolder.isAvailable()

        @JvmStatic fun isInstagramAuthenticated(): Boolean = flags.isLoggedIn

        /**
         * Invites need both availability and a kept account.
         */
        @JvmStatic fun isInviteEnabled(): Boolean = isAvailable() && flags.isLoggedIn
    }
}
