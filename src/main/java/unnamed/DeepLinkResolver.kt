/*
 * Turns an incoming deep link Uri into an Intent to launch. Links on the app's own web hosts are
 * routed by their path. Other links are routed by their host, which names the feature. Most routes
 * end in HomeActivity.createIntent with a numeric start screen code and an optional id. The track,
 * profile and user routes can instead return other intents. handleOnboardingLink is separate: it
 * navigates directly through the injected navigator and reports whether it did. Many unknown or
 * malformed links fall back to HomeActivity's default tab or a fixed code.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.init.SplashScreenFragment
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity
import com.syvinix.soundsapp.ui.user.info.SetProfileInfoActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import java.util.Locale
import javax.inject.Inject

/**
 * The injected navigator is used only by handleOnboardingLink; resolve builds intents without
 * navigating.
 */
class DeepLinkResolver
@Inject
constructor(private val navigator: Navigator) {

    fun resolve(activity: Activity, uri: Uri?): Intent {
        // A null link opens the default tab with no id.
        if (uri == null) {
            val tab = HomeActivity.defaultTab()
            return HomeActivity.createIntent(activity, tab, null)
        }

        // An own-host link with an empty path goes to resolveHost. Its host matches no case there,
        // so it opens the default tab.
        if (isSoundsHost(uri) && !TextUtils.isEmpty(uri.path)) {
            return resolvePath(activity, uri)
        }

        return resolveHost(activity, uri)
    }

    private fun isSoundsHost(uri: Uri): Boolean {
        return uri.host == "app.example"
            || uri.host == "www.app.example"
            || uri.host == "staging.app.example"
    }

    // Returns true only after navigating. Own-host web links are rejected; only links whose host
    // is "onboarding" are handled.
    fun handleOnboardingLink(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }

        if (isSoundsHost(uri)) {
            return false
        }

        if (uri.host != "onboarding") {
            return false
        }

        val pathSegments = uri.pathSegments
        val pathSegmentCount = pathSegments.size

        return if (pathSegmentCount > 0) {
            // The first segment is trimmed and uppercased, e.g. " foo" becomes "FOO", then
            // compared with the enum constant names. When no constant matches, the chain yields
            // null and the elvis returns false.
            val featureName = pathSegments[0].trim().toUpperCase(Locale.US)
            OnboardingFeature.values()
                .firstOrNull { it.name == featureName }
                ?.navigateTo(navigator, Screen.NONE, DeeplinkVia.DEEPLINK)
                ?: return false

            true
        } else {
            false
        }
    }

    // The numbers are the start screen codes understood by HomeActivity
    private fun resolvePath(activity: Activity, uri: Uri): Intent {
        var startFeature = 1
        var id: String? = null
        // The path starts with "/", so segments[0] is empty and real segments begin at index 1.
        // dropLastWhile removes empties left by a trailing slash. For example, "/uid/42/radio/"
        // becomes ["", "uid", "42", "radio"], with length 4.
        val segments = uri.path!!.split("/").dropLastWhile(String::isEmpty).toTypedArray()
        val length = segments.size

        // Branch order matters. The radio and story forms are tested before the generic "uid"/"id"
        // form and the bare two-segment form, so "/42/radio" gives 22 with "42" rather than
        // another code. "/id/7" gives 15 with "7", and "/name" gives 14 with "name". Anything
        // unmatched keeps code 1 with no id.
        if (length == 4 && segments[1] in arrayOf("uid", "id") && segments[3] == "radio") {
            startFeature = 22
            id = segments[2]
        } else if (length == 3 && segments[2] == "radio") {
            startFeature = 22
            id = segments[1]
        } else if (length == 4 && segments[1] in arrayOf("uid", "id") && segments[3] == "story") {
            startFeature = 23
            id = segments[2]
        } else if (length == 3 && segments[2] == "story") {
            startFeature = 23
            id = segments[1]
        } else if (length == 3 && segments[1] == "playlist") {
            startFeature = 13
            id = segments[2]
        } else if (length == 2 && segments[1] == "playlists") {
            startFeature = 21
        } else if (length == 3 && segments[1] == "group") {
            startFeature = 25
            id = segments[2]
        } else if (length == 3 && segments[1] in arrayOf("uid", "id")) {
            startFeature = 15
            id = segments[2]
        } else if (length == 2) {
            startFeature = 14
            id = segments[1]
        }

        return HomeActivity.createIntent(activity, startFeature, id)
    }

    private fun resolveHost(activity: Activity, uri: Uri): Intent {
        val defaultTab = HomeActivity.defaultTab()
        // A null host becomes the string "null" here and falls through to the default tab.
        when (uri.host.toString()) {
            "home" -> {
                return HomeActivity.createIntent(activity, 1, null)
            }

            "playlists" -> {
                return HomeActivity.createIntent(activity, 21, null)
            }

            "messenger", "group" -> {
                val messenger = "messenger" == uri.host
                // Both hosts share one route and differ only in code: 2 for messenger, 25 for
                // group.
                val openTab = if (messenger) 2 else 25
                return try {
                    // An empty path throws IndexOutOfBoundsException. It is logged, and the same
                    // screen opens without a channel id.
                    val channelId = uri.pathSegments[0]
                    HomeActivity.createIntent(activity, openTab, channelId)
                } catch (e: Exception) {
                    Log.errorWithException(SplashScreenFragment.TAG,
                        "Error while getting messenger deeplink: $uri, error: ${e.message}",
                        e)
                    HomeActivity.createIntent(activity, openTab, null)
                }
            }

            "user", "users", "u" -> {
                return userIntent(activity, uri)
            }

            "playlist" -> {
                val pathSegments = uri.pathSegments
                val playlistId = if (pathSegments.size > 0) pathSegments[0] else null
                return HomeActivity.createIntent(activity, 13, playlistId)
            }

            "track" -> {
                val trackDeepLink = DeepLinkParser.parseTrackId(uri.toString())

                // If either parser finds a track in the full link text, a bare ACTION_VIEW intent
                // carrying the same uri is returned. Otherwise the default tab opens.
                return if (trackDeepLink != null || DeepLinkParser.parseWebTrackId(uri.toString()) != null) {
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = uri
                    }
                } else {
                    HomeActivity.createIntent(activity, defaultTab, null)
                }
            }

            "radio" -> {
                val pathSegments = uri.pathSegments
                // The second segment wins over the first, e.g. "radio/a/b" gives "b" and "radio/a"
                // gives "a".
                val artistId = when {
                    pathSegments.size > 1 -> pathSegments[1]
                    pathSegments.size > 0 -> pathSegments[0]
                    else -> null
                }
                return HomeActivity.createIntent(activity, 22, artistId)
            }

            "story" -> {
                val pathSegments = uri.pathSegments
                val artistId = when {
                    pathSegments.size > 1 -> pathSegments[1]
                    pathSegments.size > 0 -> pathSegments[0]
                    else -> null
                }
                return HomeActivity.createIntent(activity, 23, artistId)
            }

            "referral" -> {
                val pathSegments = uri.pathSegments
                // The first segment, if any, is passed as the id for code 26.
                val url: String? = if (pathSegments.size > 0) pathSegments[0] else null
                return HomeActivity.createIntent(activity, 26, url)
            }

            "vip" -> {
                return HomeActivity.createIntent(activity, 9, null)
            }

            "pro" -> {
                return HomeActivity.createIntent(activity, 7, null)
            }

            "pro-trial" -> {
                return HomeActivity.createIntent(activity, 8, null)
            }

            "profile" -> {
                return profileIntent(activity, uri)
            }

            "settings" -> {
                return HomeActivity.createIntent(activity, 6, null)
            }

            else -> {
                return HomeActivity.createIntent(activity, defaultTab, null)
            }
        }
    }

    private fun profileIntent(activity: Activity, uri: Uri): Intent {
        // The plain profile screen (3) is used for no segment, unknown segments, "edit" without a
        // recognised subtype, and any exception. "views" switches to 16.
        var destTab = 3

        try {
            val segments = uri.pathSegments
            if (segments.size > 0) {
                val mainFeature = segments[0]
                when (mainFeature) {

                    "views" -> {
                        destTab = 16
                    }

                    "share" -> {
                        return ShareInfoActivity.createIntent(activity,
                            ShareInfoActivity.InfoType.PROFILE,
                            Screen.NONE,
                            ShareInfoActivity.Via.DEEPLINK)
                    }

                    "edit" -> {
                        if (segments.size > 1) {
                            val subFeature = segments[1]
                            // The subtype is compared with the type names of USERNAME and EMAIL;
                            // any other value falls through to code 3.
                            if (subFeature == SetProfileInfoActivity.InfoType.USERNAME.getTypeName()) {
                                return SetProfileInfoActivity.createIntent(activity,
                                    SetProfileInfoActivity.InfoType.USERNAME,
                                    Screen.NONE,
                                    SetProfileInfoActivity.Via.DEEPLINK)
                            } else if (subFeature == SetProfileInfoActivity.InfoType.EMAIL.getTypeName()) {
                                return SetProfileInfoActivity.createIntent(activity,
                                    SetProfileInfoActivity.InfoType.EMAIL,
                                    Screen.NONE,
                                    SetProfileInfoActivity.Via.DEEPLINK)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.errorWithException(SplashScreenFragment.TAG,
                "Error while opening deeplink: $uri, error: ${e.message}",
                e)
        }

        return HomeActivity.createIntent(activity, destTab, null)
    }

    private fun userIntent(activity: Activity, uri: Uri): Intent {
        val defaultTab = HomeActivity.defaultTab()
        Log.debug(SplashScreenFragment.TAG, "User case: ${uri.pathSegments}")

        try {
            // A missing first segment becomes "" via orEmpty. parseInt rejects it just like a
            // non-numeric id, so both reach the default tab.
            val userId = Integer.parseInt(uri.pathSegments.getOrNull(0).orEmpty())
            return UserProfileActivity.createUserIdIntent(activity, userId, Screen.NONE, UserProfileActivity.Via.DEEPLINK)
        } catch (e: NumberFormatException) {
            Log.errorWithException(SplashScreenFragment.TAG,
                "Error while parsing user id from deeplink ${e.message}",
                e)
        }
        return HomeActivity.createIntent(activity, defaultTab, null)
    }
}
