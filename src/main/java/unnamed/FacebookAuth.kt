/*
 * Wraps the Facebook SDK login flow in RxJava observables and copies the resulting token and user
 * id into SoundsPrefs. login takes one of three paths: it refreshes an expired current token,
 * reuses a valid one, or starts an interactive login. The interactive result arrives through the
 * shared CallbackManager, so the hosting activity must forward its results to onActivityResult.
 * After an interactive login the profile is fetched from the Graph me endpoint and reported to the
 * EventTracker before the token is emitted. The accessToken field is shared state that login
 * updates and requestProfileInfo reads, and isTokenValid clears the SDK session whenever the
 * current token has expired or belongs to another app id.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import rx.Observable
import rx.subjects.PublishSubject

class FacebookAuth(private val generalPrefs: SoundsPrefs, private val statisticsClient: EventTracker) {
    /**
     * Shared by every interactive login; the SDK delivers login results to it only when
     * onActivityResult is forwarded here.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Created on first use by invoking the provider object, which configures and returns the SDK's
     * LoginManager singleton.
     */
    private val facebookLoginManager by lazy { FacebookLoginManagerProvider() }
    private val emailPermission = "email"
    private val friendsPermission = "user_friends"
    private val likesPermission = "user_likes"
    /**
     * Emits one Unit each time the user cancels an interactive login; nothing here ever completes
     * it.
     */
    val logoutSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Cached token that requestProfileInfo sends with the Graph request; login reassigns it on a
     * successful refresh, on reuse, or on a successful interactive login.
     */
    private var accessToken = AccessToken.getCurrentAccessToken()

    init {
        // Syncs prefs with the SDK at construction, storing null when no token is current.
        generalPrefs.setFacebookAccessToken(accessToken?.token)
    }

    /**
     * Emits the resulting token, or null on cancel or on a failed refresh, and errors when the
     * activity is null or the SDK reports a login error. The tracking event is sent before the
     * null check, so it fires even when login cannot start.
     */
    fun login(activity: Activity?, facebookAppId: String): Observable<AccessToken?> {
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.facebookConnectStarted())
        if (activity == null) {
            Log.d(TAG, "Error: activity used to login with Facebook is null")
            return Observable.error(Exception("Activity not set"))
        }

        val observable = when {
            // An expired token is refreshed instead of starting a new login
            AccessToken.getCurrentAccessToken()?.isExpired == true -> {
                // A failed refresh completes with null instead of erroring, and only a non-null
                // token is written to prefs and to the cached field.
                Observable.create<AccessToken?> { subscriber ->
                    AccessToken.refreshCurrentAccessTokenAsync(object : AccessToken.AccessTokenRefreshCallback {
                        override fun OnTokenRefreshed(accessToken: AccessToken?) {
                            if (accessToken?.token != null) {
                                Log.info(TAG, "On success Login")
                                generalPrefs.setFacebookAccessToken(accessToken.token)
                                generalPrefs.setFacebookId(accessToken.userId)
                                this@FacebookAuth.accessToken = accessToken
                            }
                            subscriber.onNext(accessToken)
                            subscriber.onCompleted()
                        }

                        override fun OnTokenRefreshFailed(exception: FacebookException?) {
                            Log.info(TAG, "Login on cancel")
                            subscriber.onNext(null)
                            subscriber.onCompleted()
                        }
                    })
                }
            }
            // Reached only when the token is missing or not expired, so this mainly checks that
            // the token's app id matches the stored one; a mismatch clears the session and falls
            // through to an interactive login.
            isTokenValid(generalPrefs) -> {
                accessToken = AccessToken.getCurrentAccessToken()
                generalPrefs.setFacebookAccessToken(accessToken?.token)
                generalPrefs.setFacebookId(accessToken?.userId)
                Observable.just(accessToken)
            }
            else -> {
                // The app id and name are set on the SDK before logInWithReadPermissions opens the
                // login screen.
                FacebookSdk.setApplicationId(facebookAppId)
                FacebookSdk.setApplicationName(activity.getString(R.string.app_short_name))
                // A PublishSubject delivers only values emitted after subscription; the callback
                // fires later, once the activity result is forwarded, so a caller that subscribes
                // on return receives it.
                val subject = PublishSubject.create<AccessToken?>()
                facebookLoginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Log.info(TAG, "On success Login")

                        val account = loginResult.accessToken
                        generalPrefs.setFacebookAccessToken(account.token)
                        generalPrefs.setFacebookId(account.userId)
                        accessToken = account
                        subject.onNext(account)
                        subject.onCompleted()
                        // Every outcome unregisters the callback, so a later login can register a
                        // new one on the same CallbackManager.
                        facebookLoginManager.unregisterCallback(callbackManager)
                    }

                    override fun onCancel() {
                        Log.info(TAG, "Login on cancel")
                        subject.onNext(null)
                        subject.onCompleted()
                        facebookLoginManager.unregisterCallback(callbackManager)
                        // A cancel is reported twice: as null on the login stream and as a Unit on
                        // logoutSubject.
                        logoutSubject.onNext(Unit)
                    }

                    override fun onError(exception: FacebookException) {
                        Log.info(TAG, "Login on error: ${exception.message}")
                        // Unlike a cancel, an SDK error is reported and then fails the stream.
                        ErrorReporter.report(exception)
                        subject.onError(exception)
                        facebookLoginManager.unregisterCallback(callbackManager)
                    }
                })
                facebookLoginManager.logInWithReadPermissions(activity, listOf(emailPermission, friendsPermission, likesPermission))
                // Each emitted token waits for fetchProfile to emit, then the token, not the
                // profile, passes downstream; a profile error fails the login stream.
                subject.flatMap { fetchProfile().map { _ -> it } }
            }
        }
        return observable
    }

    /**
     * Ends the SDK session and clears the stored token; the stored user id and the cached
     * accessToken field are not touched here.
     */
    fun logOut() {
        facebookLoginManager.logOut()
        generalPrefs.setFacebookAccessToken(null)
    }

    /**
     * Must be called from the hosting activity's onActivityResult; without it the interactive
     * login callbacks never run.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same as requestProfileInfo, except each profile is also sent to the EventTracker on its way
     * through.
     */
    fun fetchProfile(): Observable<FacebookProfile> {
        return requestProfileInfo().map {
            statisticsClient.trackFacebookConnect(it)
            it
        }
    }

    /**
     * Runs one Graph me request per subscription with the cached accessToken field and emits a
     * single profile or an error. The validity check runs first and may clear the SDK session as a
     * side effect.
     */
    fun requestProfileInfo(): Observable<FacebookProfile> {
        return Observable.create { subscriber ->
            if (!isTokenValid(generalPrefs)) {
                subscriber.onError(Exception("User not logged in"))
                return@create
            }
            Log.info(TAG, "Request profile info")
            val request = GraphRequest.newMeRequest(accessToken
            ) { jsonObject, response ->
                if (jsonObject == null) {
                    subscriber.onError(Exception("Graph data is null"))
                    return@newMeRequest
                }
                // optString does not throw on missing keys, so a response lacking some fields
                // still yields a profile.
                val id = jsonObject.optString("id")
                val firstName = jsonObject.optString("first_name")
                val middleName = jsonObject.optString("middle_name")
                val lastName = jsonObject.optString("last_name")
                val name = jsonObject.optString("name")
                val email = jsonObject.optString("email")
                val gender = jsonObject.optString("gender")
                val locale = jsonObject.optString("locale")
                val link = jsonObject.optString("link")
                val timezone = jsonObject.optString("timezone")
                // age_range is a nested object; when it is absent, both bounds stay null.
                val ageMin = jsonObject.optJSONObject("age_range")?.optString("min")
                val ageMax = jsonObject.optJSONObject("age_range")?.optString("max")
                subscriber.onNext(FacebookProfile(
                        id, firstName, middleName, lastName, name,
                        email, gender, locale, link, timezone, ageMin, ageMax))
                subscriber.onCompleted()
            }
            val parameters = Bundle()
            // Limits the response to the comma-separated FIELDS list.
            parameters.putString("fields", FIELDS)
            request.parameters = parameters
            // The callback runs when the asynchronous request finishes, so the observable emits
            // later rather than at subscribe time.
            request.executeAsync()
        }
    }

    fun release() {
    }

    /**
     * Holds one Graph profile with Gson names for serialization; the primary constructor sets only
     * id and name, and the other fields are set only through the full constructor.
     */
    class FacebookProfile(id: String, name: String?) {

        constructor(id: String,
                    firstName: String?,
                    middleName: String?,
                    lastName: String?,
                    name: String?,
                    email: String?,
                    gender: String?,
                    locale: String?,
                    link: String?,
                    timezone: String?,
                    ageMin: String?,
                    ageMax: String?) :

                this(id, name) {
            this.firstName = firstName
            this.middleName = middleName
            this.lastName = lastName
            this.email = email
            this.gender = gender
            this.locale = locale
            this.link = link
            this.timezone = timezone
            this.ageMin = ageMin
            this.ageMax = ageMax
        }

        /**
         * The Graph user id is serialized under global_user_id rather than id.
         */
        @SerializedName("global_user_id")
        val globalUserId: String = id
        @SerializedName("name")
        val name: String? = name
        @SerializedName("first_name")
        var firstName: String? = null
            private set
        @SerializedName("middle_name")
        var middleName: String? = null
            private set
        @SerializedName("last_name")
        var lastName: String? = null
            private set
        @SerializedName("email")
        var email: String? = null
            private set
        @SerializedName("gender")
        var gender: String? = null
            private set
        @SerializedName("locale")
        var locale: String? = null
            private set
        @SerializedName("link")
        var link: String? = null
            private set
        @SerializedName("timezone")
        var timezone: String? = null
            private set
        @SerializedName("age_min")
        var ageMin: String? = null
            private set
        @SerializedName("age_max")
        var ageMax: String? = null
            private set

        /**
         * Equality compares only globalUserId and name, so two profiles with id 42 and name Ann
         * but different emails are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is FacebookProfile) return false

            if (globalUserId != other.globalUserId) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals: a null name adds 0, so the result is then 31 times the id hash.
            var result = globalUserId.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FacebookProfile(id=$globalUserId, name=$name)"
        }
    }

    @Suppress("ObjectPropertyName")
    private object FacebookLoginManagerProvider : Function0<LoginManager> {

        override fun invoke(): LoginManager = createLoginManager()

        fun createLoginManager(): LoginManager {
            val loginManager = LoginManager.getInstance()
            loginManager.defaultAudience = DefaultAudience.FRIENDS
            loginManager.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
            // The rerequest auth type lets the login dialog ask again for permissions the user
            // declined earlier.
            loginManager.setAuthType("rerequest")

            return loginManager
        }
    }

    companion object {
        private val TAG = Log.makeTag(FacebookAuth::class.java)
        @JvmField
        val PICTURE_URL_FORMAT = System.getProperty("sounds.facebook.graph.url", "https://graph.facebook.com") + "/%s/picture?type=large&color=%d"
        private val FIELDS = "first_name,middle_name,last_name,name,email,gender,locale,timezone,link,age_range"

        @JvmStatic
        fun isTokenValid(generalPrefs: SoundsPrefs): Boolean {
            val facebookAccessToken = AccessToken.getCurrentAccessToken()
            if (facebookAccessToken != null) {
                if (facebookAccessToken.isExpired) {
                    // Session ended
                    Log.info(TAG, "Facebook AccessToken.getCurrentAccessToken has expired: ${facebookAccessToken.isExpired}")
                    AccessToken.setCurrentAccessToken(null)
                    LoginManager.getInstance().logOut()
                    return false
                }
                if (facebookAccessToken.applicationId != generalPrefs.getFacebookConnectAppId()) {
                    // Session created by another app.
                    Log.info(TAG, "Facebook AccessToken.getCurrentAccessToken apps mismatch: " +
                            "${facebookAccessToken.applicationId} != ${generalPrefs.getFacebookConnectAppId()}")
                    AccessToken.setCurrentAccessToken(null)
                    LoginManager.getInstance().logOut()
                    return false
                }
                return true
            } else {
                Log.info(TAG, "Facebook AccessToken.getCurrentAccessToken is null")
                return false
            }
        }
    }

}
