/*
 * Builds the app's analytics events: each public method creates a fresh JSONObject, fills it from
 * its arguments and wraps it in an AnalyticsEvent with a fixed event name, sometimes adding a
 * category and label, a send-to-Facebook flag or people properties. The private helpers at the end
 * (addTrackInfo, addArtistInfo, addPlaylistInfo, addPlaylistDetails and the two feed helpers)
 * write a shared set of keys into the object they are given and return that same object, so
 * builders chain further puts onto them. Most builders swallow JSON errors and keep whatever keys
 * were set before the failure, while a few rethrow them wrapped in RuntimeException. The methods
 * ending in Json return bare property objects instead of events, for callers to attach elsewhere.
 * The object holds no mutable state, so its methods can be called in any order.
 */
package com.syvinix.soundsapp.data.statistics

import android.support.v4.util.ArrayMap
import android.text.TextUtils
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.data.feed.BannerType
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsBot
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.domain.user.billing.BillingClient
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import unnamed.AnalyticsEvent
import unnamed.EditOption
import unnamed.CappingState as InviteCapping
import unnamed.OnboardingFeature
import unnamed.OnboardingOption
import unnamed.Screen
import unnamed.ShareApp
import unnamed.SharedTrackInfo
import unnamed.SnapchatScreen
import unnamed.StringChecks
import unnamed.isNotNullOrEmpty

/**
 * Central place where the analytics events of the app are built.
 */
object RegisterActionEventFactory {

    /**
     * Log tag for this object; appOpened is the only method that logs, when its property map
     * cannot be built.
     */
    private val TAG = Log.tag(RegisterActionEventFactory::class.java)

    /** The factory itself, as its callers reach it. */
    @JvmField
    val instance: RegisterActionEventFactory = this

    // region Base app events

    val appInstalled: AnalyticsEvent
        get() = AnalyticsEvent("App Installed")

    /**
     * Starts from the map returned by cxt.toMap() and puts the startup fields on top, so a context
     * key with the same name is replaced. A null message, url or pushType leaves that key out,
     * because org.json put removes the mapping for a null value.
     */
    @JvmStatic
    fun appOpened(cxt: AppContext?, @AppContext.StartupType startupType: String, coldStart: Boolean, message: String?,
                  url: String?, pushType: String?): AnalyticsEvent {
        var props: JSONObject? = null
        if (cxt != null) {
            try {
                props = JSONObject(cxt.toMap())
                        .put("startup_type", startupType)
                        .put("cold_start", coldStart)
                        .put("message", message)
                        .put("url", url)
                        .put("push_type", pushType)
            } catch (e: Exception) {

                // Any exception ends up here, including one thrown by toMap(). props stays null
                // and the failure is only logged, never passed to the caller.
                Log.e(TAG, "App opened exception: " + e.message, e)
            }

        }
        // The event is built whether or not props were filled, and it always gets the base_action
        // category and the app_opened label.
        return AnalyticsEvent("App Opened").withProps(props)
                .withCategoryAndLabel("base_action", "app_opened")
    }

    val clickUpgradeApp: AnalyticsEvent
        get() = AnalyticsEvent("Click Upgrade App")

    fun splashScreenFailed(error: String, statusCode: Int, url: String, kind: String): AnalyticsEvent {
        // The ArrayMap is sized for exactly the four entries and then copied into the JSON object,
        // so every value is text. For example, status code 503 is stored as "503", not as a
        // number.
        val map = ArrayMap<String, String>(4)
        map["error"] = error
        map["status"] = statusCode.toString()
        map["url"] = url
        map["kind"] = kind
        val props = JSONObject(map)
        return AnalyticsEvent("Splash Screen Failed").withProps(props)
    }

    //endregion

    //region FUE events

    fun onboardingPicked(onboardingItem: OnboardingOption): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("type", onboardingItem.fue.name.toLowerCase(Locale.US))
        } catch (e: JSONException) {
        }

        return AnalyticsEvent("Onboarding Picked").withProps(props)
    }

    fun onboardingCompleted(onboardingFUE: OnboardingFeature): AnalyticsEvent {
        val props = JSONObject()
        try {
            // Same lowercasing as onboardingPicked, but the name is read from the feature itself
            // rather than from an option's fue field.
            props.put("type", onboardingFUE.name.toLowerCase(Locale.US))
        } catch (e: JSONException) {
        }

        return AnalyticsEvent("Onboarding Completed").withProps(props)
    }

    //endregion

    //region Social events

    @JvmStatic
    fun floatingSearchTapped(): AnalyticsEvent {
        return AnalyticsEvent("Floating Search Tapped")
    }

    fun searchPerformed(query: String, autocomplete: Boolean): AnalyticsEvent {
        // type is fixed to track, and the query is stored exactly as typed.
        try {
            val props = JSONObject()
            props.put("type", "track")
            props.put("autocomplete", autocomplete)
            props.put("query", query)
            return AnalyticsEvent("Search Performed").withProps(props)
        } catch (e: JSONException) {

            // Unlike the builders that swallow JSON errors, this rethrows unchecked, so a failed
            // put reaches the caller instead of producing a partial event.
            throw RuntimeException(e)
        }

    }

    //endregion

    //region Music events

    fun musicPlayed(track: SoundsTrack, shouldFacebook: Boolean, from: Screen,
                    playlistId: Int = -1, playlistName: String? = null): AnalyticsEvent {
        // Optional keys are skipped by sentinel: Screen.NONE drops from, a negative playlistId
        // (the default -1) drops playlist_from_id, and a null or empty name drops
        // playlist_from_name. For example, playlistId 12 with from NONE and no name gives only
        // playlist_from_id 12 plus the track fields and app_state.
        try {
            val props = JSONObject()
            if (from !== Screen.NONE) {
                props.put("from", from.trackingName)
            }
            if (playlistId >= 0) {
                props.put("playlist_from_id", playlistId)
            }
            if (!TextUtils.isEmpty(playlistName)) {
                props.put("playlist_from_name", playlistName)
            }
            // addTrackInfo fills this same object and returns it, so app_state can be chained.
            // shouldFacebook true records foreground and false records background.
            addTrackInfo(props, track)
                    .put("app_state", if (shouldFacebook) "foreground" else "background")
            return AnalyticsEvent("Music Played").withProps(props)
                    .withCategoryAndLabel("player_action", "null")
                    .withSendToFacebook()
        } catch (e: JSONException) {

            throw RuntimeException(e)
        }

    }

    /**
     * The props are only the track fields. addTrackInfo catches its own JSON errors, so no try is
     * needed here.
     */
    fun musicSocialDataScreenOpened(track: SoundsTrack): AnalyticsEvent {
        val props = addTrackInfo(JSONObject(), track)
        return AnalyticsEvent("Music Social Data Screen Opened").withProps(props)
    }

    /**
     * Returns the bare track fields for callers that attach them elsewhere. A null track gives an
     * empty object, because addTrackInfo then returns its input unchanged.
     */
    fun trackInfoJson(track: SoundsTrack?): JSONObject {
        val props = JSONObject()
        try {
            addTrackInfo(props, track)
        } catch (e: JSONException) {

        }

        return props
    }

    /**
     * artistId may be null, and put then removes the key, so the result holds only user_id and
     * type.
     */
    fun userOrArtistJson(userId: Int, artistId: String?, isArtist: Boolean): JSONObject {
        val resultJson = JSONObject()
        try {
            resultJson.put("user_id", userId)
            resultJson.put("artist_id", artistId)
            resultJson.put("type", if (isArtist) "artist" else "user")
        } catch (e: JSONException) {

        }

        return resultJson
    }

    // region Music shared

    fun musicShared(sharedApp: ShareApp, track: SoundsTrack,
                    reshare: Boolean): AnalyticsEvent {
        // channel is the ShareApp enum name in lowercase; for example, SNAPCHAT becomes snapchat.
        // musicSharedDetailed and musicSharedBySms produce the same event name and category, so
        // only the props tell the three apart.
        try {
            val channel = sharedApp.name.toLowerCase(Locale.US)
            val props = addTrackInfo(JSONObject(), track)
                    .put("channel", channel)
                    .put("reshare", reshare)

            return AnalyticsEvent("Music Shared").withProps(props)
                    .withCategoryAndLabel("ui_action", null)
                    .withSendToFacebook()
        } catch (e: JSONException) {

            throw RuntimeException(e)
        }

    }

    fun editMusicError(exception: Throwable): AnalyticsEvent {
        // Any failure while filling props is ignored, so the event still goes out with whatever
        // keys were set before it.
        val props = JSONObject()

        try {
            props.put("message", exception.message)
            props.put("stack_trace", exception.stackTrace)
        } catch (ignore: Exception) {
        }

        return AnalyticsEvent("Edit Music Error").withProps(props)
    }

    fun shareFeatureOpened(feature: ShareFeature): AnalyticsEvent {
        // The when is an expression over every ShareFeature, so a new constant will not compile
        // until it is given an event name here.
        return when (feature) {
            ShareFeature.THUMBNAIL -> AnalyticsEvent("Thumbnail Grid Opened")
            ShareFeature.SLIDESHOW -> AnalyticsEvent("Slideshow Grid Opened")
            ShareFeature.VIDEO -> AnalyticsEvent("Video Grid Opened")
        }
    }

    /**
     * The ids run 0 to 2 in declaration order; nothing in this object reads them.
     */
    enum class ShareFeature(val id: Long) {
        THUMBNAIL(0),
        SLIDESHOW(1),
        VIDEO(2)
    }

    // endregion

    // region Dialog events

    @JvmStatic
    fun dialogEvent(permission: DialogPermission, action: DialogAction): AnalyticsEvent {
        // The name joins both enum ids. For example, STORAGE_PERMISSION with DIALOG_ACTION_DENIED
        // gives "Storage Dialog Denied". No props are attached.
        return AnalyticsEvent(permission.id + " Dialog " + action.id)
    }

    fun notificationsListenerPermissionGranted(): AnalyticsEvent {
        return AnalyticsEvent("Notifications Listener Permission Granted")
    }

    fun notificationsListenerSystemScreenShown(): AnalyticsEvent {
        return AnalyticsEvent("NotificationsListenerPermissionSystem Screen Shown")
    }

    /**
     * id is the first word of the dialog event name built by dialogEvent, so changing it renames
     * the event.
     */
    enum class DialogPermission(val id: String) {
        CONTACTS_PERMISSION("Phonebook"),
        SMS_PERMISSION("SMS"),
        STORAGE_PERMISSION("Storage"),
        LOCATION_PERMISSION("Location")
    }

    /**
     * id is the last word of the dialog event name, after the word Dialog.
     */
    enum class DialogAction(val id: String) {
        DIALOG_ACTION_SHOWN("Shown"),
        DIALOG_ACTION_ACCEPTED("Accepted"),
        DIALOG_ACTION_DENIED("Denied")
    }
    // endregion

    enum class VideoShareVisual(val id: String) {
        VISUAL_DEFAULT("default"),
        VISUAL_THUMBNAIL("thumbnail"),
        VISUAL_SLIDESHOW("slideshow"),
        VISUAL_VIDEO("video")
    }

    fun musicSharedDetailed(trackSharedInfo: SharedTrackInfo): AnalyticsEvent {
        try {
            // Text fields use a fixed locale: channel and format are lowercased and the quality
            // display name is uppercased. snapchat_creative_kit is kept only when the app is
            // ShareApp.SNAPCHAT. For any other app the value is null, which leaves the key out.
            val channel = trackSharedInfo.app.name.toLowerCase(Locale.US)
            val props = addTrackInfo(JSONObject(), trackSharedInfo.track)
                    .put("channel", channel)
                    .put("quick", trackSharedInfo.isQuick)
                    .put("mixing_time", trackSharedInfo.mixingTime)
                    .put("duration", trackSharedInfo.videoSecDuration.duration)
                    .put("with_watermark", trackSharedInfo.isWithWatermark)
                    .put("visual", trackSharedInfo.visual.id)
                    .put("format", trackSharedInfo.format.name.toLowerCase(Locale.US))
                    .put("reshare", trackSharedInfo.isReshare)
                    .put("from_action", trackSharedInfo.fromAction)
                    .put("extract_start", trackSharedInfo.extractStart)
                    .put("extract_end", trackSharedInfo.extractEnd)
                    .put("quality", trackSharedInfo.quality.displayName.toUpperCase(Locale.US))
                    .put("snapchat_creative_kit",
                            if (trackSharedInfo.app === ShareApp.SNAPCHAT)
                                trackSharedInfo.snapchatCreativeKit
                            else
                                null)

            return AnalyticsEvent("Music Shared").withProps(props)
                    .withCategoryAndLabel("ui_action", null)
                    .withSendToFacebook()
        } catch (e: JSONException) {

            throw RuntimeException(e)
        }

    }

    fun musicSharedBySms(track: SoundsTrack, numberSmsSent: Int): AnalyticsEvent {
        try {
            // channel is the fixed text sms instead of a ShareApp name, stored next to the count
            // of messages sent. The event name and category are shared with the other Music Shared
            // builders.
            val props = addTrackInfo(JSONObject(), track)
                    .put("number_sms_sent", numberSmsSent)
                    .put("channel", "sms")

            return AnalyticsEvent("Music Shared").withProps(props)
                    .withCategoryAndLabel("ui_action", null)
                    .withSendToFacebook()
        } catch (e: JSONException) {

            throw RuntimeException(e)
        }

    }

    //endregion

    //region Edit music

    fun editTabSelected(tab: EditOption): AnalyticsEvent {
        // The when covers every EditOption and gives each tab its own event name, so a new option
        // must be added here before this compiles.
        return when (tab) {
            EditOption.Duration -> AnalyticsEvent("EditDurationTab Selected")
            EditOption.Trim -> AnalyticsEvent("EditTrimTab Selected")
            EditOption.Format -> AnalyticsEvent("EditFormatTab Selected")
            EditOption.Quality -> AnalyticsEvent("EditQualityTab Selected")
            EditOption.Title -> AnalyticsEvent("EditTitleTab Selected")
        }
        // endregion
    }

    //region User management

    fun signUpWithFacebook(): AnalyticsEvent {
        return AnalyticsEvent("Sign up with Facebook")
    }

    fun signUpCompleted(): AnalyticsEvent {
        return AnalyticsEvent("Sign up completed")
    }

    fun cancelSubscription(confirmed: Boolean): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("is_confirmed", confirmed)
        } catch (ignore: Exception) {
        }

        return AnalyticsEvent("Cancel Subscription").withProps(props)
    }

    /**
     * Bare props for callers that attach them to their own event. Only which.displayName is
     * stored, and any failure leaves the object empty.
     */
    fun userRequiredJson(which: UserRequiredFragment.Which): JSONObject {
        val props = JSONObject()

        try {
            props.put("which", which.displayName)
        } catch (ignore: Exception) {
        }

        return props
    }

    fun inAppDialogShown(productId: FeatureResolver.ProductId): AnalyticsEvent {
        val props = JSONObject()
        try {
            // The product id text comes from FeatureResolver.productIdentifier, while
            // inAppPurchaseResult looks it up through BillingClient.InAppPurchase instead. Any
            // exception leaves product_id out.
            props.put("product_id", FeatureResolver.productIdentifier(productId))
        } catch (ignore: Exception) {

        }

        return AnalyticsEvent("In-App Dialog Shown").withProps(props)
    }

    fun inAppPurchaseResult(productId: FeatureResolver.ProductId, completed: Boolean): AnalyticsEvent {
        val props = JSONObject()
        try {
            // If findByProduct throws, the catch also skips completed, because completed is put
            // afterwards, and the event carries empty props.
            props.put("product_id",
                    BillingClient.InAppPurchase.findByProduct(productId).productId)
            props.put("completed", completed)
        } catch (ignore: Exception) {
        }

        return AnalyticsEvent("In-App Purchase Result").withProps(props)
    }

    fun profileLoggedOut(): AnalyticsEvent {
        return AnalyticsEvent("Profile Logged Out")
    }

    fun profileDeleted(): AnalyticsEvent {
        return AnalyticsEvent("Profile Deleted")
    }

    fun facebookConnectStarted(): AnalyticsEvent {
        return AnalyticsEvent("Facebook Connect Started")
    }

    fun facebookConnect(): AnalyticsEvent {
        return AnalyticsEvent("Facebook Connect")
    }

    fun spotifyConnect(premium: Boolean): AnalyticsEvent {
        try {
            // The premium flag goes through withPeopleProps rather than withProps, and a JSON
            // failure is rethrown unchecked.
            val props = JSONObject().put("spotify_premium", premium)
            return AnalyticsEvent("Spotify Connect").withPeopleProps(props)
                    .withSendToFacebook()
        } catch (e: JSONException) {

            throw RuntimeException(e)
        }

    }

    fun profileUpdated(oldProfile: SoundsProfile?, newProfile: SoundsProfile?): AnalyticsEvent {
        // updated_fields is written only when both profiles are non-null, so with either one null
        // the event has no props. When both exist but nothing differs, an empty array is written.
        val props = JSONObject()
        // Write updated_fields list in props
        // for the fields that have really been updated
        if (oldProfile != null && newProfile != null) {
            try {
                val updatedFields = JSONArray()
                // Names are compared through getResolvedName() on both sides rather than through a
                // stored field.
                if (oldProfile.getResolvedName() != newProfile.getResolvedName()) {
                    updatedFields.put("name")
                }
                // Counts as changed when a null side faces a non-empty one, or when the old value
                // is non-null and differs. Traced: old null with new "" is not listed, old "a"
                // with new "b" is listed, and old null with new "a" is listed.
                if (oldProfile.username == null && !TextUtils.isEmpty(newProfile.username)
                        || newProfile.username == null && !TextUtils.isEmpty(oldProfile.username)
                        || oldProfile.username != null && oldProfile.username != newProfile.username) {
                    updatedFields.put("username")
                }
                // Together the three clauses amount to old bio != new bio under Kotlin's
                // null-aware equality, so any change is listed, including a change to or from
                // null.
                if (oldProfile.bio != null && newProfile.bio == null
                        || oldProfile.bio == null && newProfile.bio != null
                        || oldProfile.bio != null && oldProfile.bio != newProfile.bio) {
                    updatedFields.put("bio")
                }
                props.put("updated_fields", updatedFields)
            } catch (ignored: JSONException) {
            }

        }
        return AnalyticsEvent("Profile Updated").withProps(props)

    }

    fun profilePictureUpdated(type: PictureType): AnalyticsEvent {
        val props = JSONObject()
        try {
            // Stores the PictureType id text; for example, UPLOAD_PICTURE_CAMERA gives camera.
            props.put("type", type.id)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Update profile picture").withProps(props)
    }

    fun userMediaUploaded(source: PictureType,
                          mimeType: SoundsUserMedia.MimeType): AnalyticsEvent {
        val props = JSONObject()
        try {
            // source and mime_type receive the enum objects themselves, not PictureType.id, so the
            // text written out is whatever their toString returns.
            props.put("source", source)
            props.put("mime_type", mimeType)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("User Media Uploaded").withProps(props)
    }

    fun userMediaDeleted(): AnalyticsEvent {
        return AnalyticsEvent("User Media Deleted")
    }

    fun userMediaViewed(userId: Int, mimeType: SoundsUserMedia.MimeType): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("userId", userId)
            props.put("mime_type", mimeType)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("User Media Viewed").withProps(props)
    }

    /**
     * The ids are the text that profilePictureUpdated writes under type.
     */
    enum class PictureType(val id: String) {
        UPLOAD_PICTURE_NONE("none"),
        UPLOAD_PICTURE_CAMERA("camera"),
        UPLOAD_PICTURE_GALLERY("gallery"),
        UPLOAD_PICTURE_FACEBOOK("facebook")
    }

    //endregion

    // region Social actions

    fun followUserPerformed(userId: Int): AnalyticsEvent {
        // Same single user_id shape as the unfollow builders; only the event name differs.
        val props = JSONObject()
        try {
            props.put("user_id", userId)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Follow User Performed").withProps(props)
    }

    /**
     * count is stored as given, with no check on zero or negative values.
     */
    fun followAllPerformed(count: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("count", count)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Follow All Performed").withProps(props)
    }

    fun unfollowUserClick(userId: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("user_id", userId)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Unfollow User Click").withProps(props)
    }

    fun unfollowUserPerformed(userId: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("user_id", userId)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Unfollow User Performed").withProps(props)
    }

    /**
     * All three keys are plain strings. inviteSentViaInstagram emits the same Invite Sent name
     * with a different set of keys.
     */
    fun inviteSent(from: String, via: String, channel: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("from", from)
            props.put("via", via)
            props.put("channel", channel)
        } catch (ignored: Exception) {
        }

        return AnalyticsEvent("Invite Sent").withProps(props)
    }

    fun inviteLinkCopied(source: String?, via: String?): AnalyticsEvent {
        // Each key is written only when its argument is non-null, so a call with two nulls sends
        // the event with empty props.
        val props = JSONObject()
        try {
            if (source != null) {
                props.put("from", source)
            }
            if (via != null) {
                props.put("via", via)
            }
        } catch (ignored: Exception) {
        }

        return AnalyticsEvent("InviteLink Copied").withProps(props)
    }

    /**
     * The event name comes from screenLabel. For example, share gives "Find Friends Share Button
     * Tapped", while an unrecognised screen gives "Find Friends Button Tapped".
     */
    fun findFriendsButtonTapped(screen: String): AnalyticsEvent =
            AnalyticsEvent("Find Friends " + screenLabel(screen) + "Button Tapped")

    fun findFriendsProfileTapped(screen: String): AnalyticsEvent =
            AnalyticsEvent("Find Friends " + screenLabel(screen) + "Screen Sounds Profile Tapped")

    fun findFriendsFollowButtonTapped(screen: String, intendingToFollow: Boolean): AnalyticsEvent =
            AnalyticsEvent("Find Friends " + screenLabel(screen) + "Screen Follow Button Tapped")
                    .withProps(JSONObject().apply {
                        // was_following is set from intendingToFollow as passed. If the put fails,
                        // the event is still built with empty props.
                        try {
                            put("was_following", intendingToFollow)
                        } catch (e: JSONException) {
                        }
                    })

    fun findFriendsInviteButtonTapped(screen: String): AnalyticsEvent =
            AnalyticsEvent("Find Friends " + screenLabel(screen) + "Profile Invite Button Tapped")


    /**
     * Each known screen maps to a capitalised word with a trailing space, so callers can
     * concatenate it directly. Any other value maps to nothing, and the event name simply loses
     * that word.
     */
    private fun screenLabel(screen: String) : String
            = when (screen) {
                "share" -> "Share "
                "search" -> "Search "
                "facebook" -> "Facebook "
                "phonebook" -> "Phonebook "
                else -> ""
            }
    // endregion

    //region Music playing actions

    fun musicLiked(track: SoundsTrack, from: Screen): AnalyticsEvent {
        // from is put in its own try, and addTrackInfo runs outside it, so the track fields still
        // arrive when that put fails.
        val props = JSONObject()
        try {
            props.put("from", from.trackingName)
        } catch (e: Exception) {
            // If this step fails we still want to send the event
        }

        return AnalyticsEvent("Music Liked").withProps(addTrackInfo(props, track))
    }

    fun musicUnliked(track: SoundsTrack, from: Screen): AnalyticsEvent {
        // Same as musicLiked except for the event name.
        val props = JSONObject()
        try {
            props.put("from", from.trackingName)
        } catch (e: Exception) {
            // If this step fails we still want to send the event
        }

        return AnalyticsEvent("Music Unliked").withProps(addTrackInfo(props, track))
    }

    //endregion

    //region Social layer

    fun phoneShaken(track: SoundsTrack?, count: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("repetitions", count)
            // With a null track, ?. yields null and put leaves track_id out, so only repetitions
            // remains.
            props.put("track_id", track?.globalId())
        } catch (ignored: Exception) {
        }

        return AnalyticsEvent("Phone Shaken").withProps(props)
    }

    fun fanClubButtonTapped(user: SoundsUser, profile: Boolean): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("user_id", user.id)
            props.put("artist_id", user.artistId)
            props.put("artist_name", user.username)
            props.put("type", if (user.isArtist) "artist" else "user")
        } catch (ignored: JSONException) {
        }

        // profile selects the event name: true gives FanClubProfileButton Tapped, false gives
        // FanClubRadioButton Tapped. The props are the same either way, and artist_name takes the
        // username.
        return AnalyticsEvent(if (profile) "FanClubProfileButton Tapped"
        else "FanClubRadioButton Tapped").withProps(props)
    }

    fun artistSearchOpened(): AnalyticsEvent {
        return AnalyticsEvent("Artist Search Opened")
    }

    //endregion

    //region Share to Keep

    fun ticketButtonClicked(track: SoundsTrack): AnalyticsEvent {
        // addArtistInfo rethrows JSON failures as RuntimeException and nothing here catches them,
        // so that error reaches the caller.
        return AnalyticsEvent("Ticket Button Clicked")
                .withProps(addArtistInfo(JSONObject(), track))
    }

    //endregion

    //region Status

    fun statusPosted(track: SoundsTrack, status: String? = null): AnalyticsEvent {
        val props = JSONObject()
        try {
            // status is written only when it is neither null nor empty. The track fields follow in
            // the same try, so a failed status put also skips them.
            if (isNotNullOrEmpty(status)) {
                props.put("status", status)
            }
            addTrackInfo(props, track)
        } catch (ignore: JSONException) {
        }

        return AnalyticsEvent("Status Posted").withProps(props)
    }

    fun moodLiked(moodText: String?, userId: String, from: String,
                  trackId: String?): AnalyticsEvent {
        // A null moodText or trackId leaves its key out. moodUnliked builds the same props under
        // its own name.
        val props = JSONObject()
        try {
            props.put("from", from)
            props.put("mood", moodText)
            props.put("user_id", userId)
            props.put("track_id", trackId)
        } catch (ignore: JSONException) {
        }

        return AnalyticsEvent("Mood Liked").withProps(props)
    }

    fun moodUnliked(moodText: String?, userId: String, from: String,
                    trackId: String?): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("from", from)
            props.put("mood", moodText)
            props.put("user_id", userId)
            props.put("track_id", trackId)
        } catch (ignore: JSONException) {
        }

        return AnalyticsEvent("Mood Unliked").withProps(props)
    }

    //endregion

    //region Report dialog

    fun reportDialogSubmitted(type: ReportMail): AnalyticsEvent {
        val props = JSONObject()
        try {
            // type is the ReportMail id; for example, STATUS gives status.
            props.put("type", type.id)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Report Dialog Submitted").withProps(props)
    }

    //endregion

    //region App review dialog events

    fun appReviewDialogShown(): AnalyticsEvent {
        return AnalyticsEvent("App Review Dialog Shown")
    }

    fun appReviewDialogSubmitted(option: ReviewChoice): AnalyticsEvent {
        // option holds the ReviewChoice id, and a JSON failure is rethrown unchecked rather than
        // swallowed.
        try {
            return AnalyticsEvent("App Review Dialog Submitted").withProps(
                    JSONObject().put("option", option.id)
            )
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

    }

    fun appRatedOnGooglePlus(): AnalyticsEvent {
        return AnalyticsEvent("App Rated On Google+")
    }

    enum class ReportMail(val id: String) {
        MUSIC("music"),
        USER("user"),
        STATUS("status")
    }

    enum class ReviewChoice(val id: String) {
        /**
         * The ids are what appReviewDialogSubmitted records: NO_REVIEW is stored as later, and the
         * artist request choice as a phrase with spaces.
         */
        GOOD_REVIEW("good"), FEEDBACK_REVIEW("feedback"), NO_REVIEW("later"), REQUEST_ARTIST_ACCOUNT_REVIEW(
                "request artist account")
    }
    // endregion

    //region Facebook App Invites

    val facebookAppInviteSubmitted: AnalyticsEvent
        get() = AnalyticsEvent("Facebook App Invite Submitted")

    fun facebookAppInviteReceived(): AnalyticsEvent {
        return AnalyticsEvent("Facebook App Invite Received")
    }

    // endregion

    //region Phonebook upload

    fun phonebookUploadFailed(reason: String?): AnalyticsEvent {
        val props = JSONObject()
        // A null reason skips the put entirely, so the event goes out with empty props.
        if (reason != null) {
            try {
                props.put("error", reason)
            } catch (ignore: JSONException) {
                // ignore json exception
            }

        }

        return AnalyticsEvent("Phonebook Upload Failed").withProps(props)
    }

    fun phonebookDialogShown(): AnalyticsEvent {
        return AnalyticsEvent("Phonebook Dialog Shown")
    }

    // endregion

    //region Messaging

    //region Messaging conversations
    fun conversationIdJson(conversation: SoundsConversation): JSONObject {

        // Bare props for reuse elsewhere. conversationCreated, conversationJoined and
        // conversationLeft write the same two keys inline instead of calling this.
        val props = JSONObject()

        try {
            props.put("conversation_id", conversation.conversation.id)
            props.put("group_size", conversation.nbUsers)
        } catch (ignore: JSONException) {

        }

        return props
    }

    fun conversationCreated(conversation: SoundsConversation): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("conversation_id", conversation.conversation.id)
            props.put("group_size", conversation.nbUsers)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Conversation Created").withProps(props)
    }

    fun conversationJoined(conversation: SoundsConversation): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("conversation_id", conversation.conversation.id)
            props.put("group_size", conversation.nbUsers)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Conversation Joined").withProps(props)
    }

    fun messageSent(message: SoundsMessage, parentConversation: SoundsConversation?): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("conversation_id", message.message.conversationId)
            props.put("message_id", message.message.id)
            props.put("mime_type", message.message.mimeType.value)
            // With no parent conversation, ?. yields null and group_size is left out.
            props.put("group_size", parentConversation?.nbUsers)
            // && short-circuits, so the index and cast run only for a non-null direct
            // conversation. The flag is true only when that conversation's first user, cast to
            // SoundsMessengerUser, has the default bot id. Only JSONException is caught, so a
            // direct conversation must have a first user of that type.
            props.put("is_sent_to_bot",
                    parentConversation != null &&
                            parentConversation.isDirectMessage &&
                            (parentConversation.firstUsers[0] as SoundsMessengerUser).soundsId == SoundsBot.DEFAULT_BOT_ID_LONG
            )
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Message Sent").withProps(props)
    }

    fun conversationLeft(conversation: SoundsConversation): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("conversation_id", conversation.conversation.id)
            props.put("group_size", conversation.nbUsers)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Conversation Left").withProps(props)
    }


    /**
     * Adds conversation_slug to the id and size keys. groupChatShared writes the same three keys
     * inline.
     */
    fun conversationSlugJson(conversation: SoundsConversation): JSONObject {
        val props = JSONObject()

        try {
            props.put("conversation_id", conversation.conversation.id)
            props.put("conversation_slug", conversation.conversation.slug)
            props.put("group_size", conversation.nbUsers)
        } catch (ignore: JSONException) {

        }

        return props
    }

    fun groupChatShared(conversation: SoundsConversation): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("conversation_id", conversation.conversation.id)
            props.put("conversation_slug", conversation.conversation.slug)
            props.put("group_size", conversation.nbUsers)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("GroupChat Shared").withProps(props)
    }

    //endregion

    fun profileButtonTapped(userId: String): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("user_id", userId)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("ProfileButton Tapped").withProps(props)
    }

    fun playlistButtonTapped(playlistId: Int): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("playlist_id", playlistId)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("PlaylistButton Tapped").withProps(props)
    }
    //endregion

    //region Branch
    fun branchAttribution(branchObject: JSONObject): AnalyticsEvent {
        // The given object is used as the props as it is, with no keys added.
        return AnalyticsEvent("Branch Attribution")
                .withProps(branchObject)
    }

    @JvmStatic
    fun adjustAttribution(attribution: JSONObject): AnalyticsEvent {
        // Like branchAttribution, the attribution object is passed through unchanged as the props.
        return AnalyticsEvent("Adjust Attribution")
                .withProps(attribution)
    }
    //endregion

    //region Push Notifications

    fun pushRegistration(): AnalyticsEvent {
        return AnalyticsEvent("Push Registration")
    }

    fun botOptOut(enabled: Boolean): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("enabled", enabled)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Bot Opt Out").withProps(props)
    }

    @JvmStatic
    fun pushReceived(title: String?, message: String?, type: String?,
                     deeplink: String?, attachmentUrl: String?): AnalyticsEvent {
        // All five values are optional, and each null one leaves its key out.
        val props = JSONObject()

        try {
            props.put("title", title)
            props.put("message", message)
            props.put("type", type)
            props.put("deeplink", deeplink)
            props.put("attachmentUrl", attachmentUrl)
        } catch (ignore: JSONException) {

        }

        // This is the only builder here that sets peopleEnabled on the event it returns.
        return AnalyticsEvent("Push Received").withProps(props).apply {
            peopleEnabled = true
        }
    }

    //endregion

    //region App Banners

    fun bannerClicked(type: BannerType, from: String): AnalyticsEvent {
        // The props are filled inside apply with a catch for any Throwable, so an object is always
        // returned, possibly partial.
        val props = JSONObject().apply {
            try {
                put("type", type.typeName)
                put("from", from)
            } catch (ignore: Throwable) {
            }
        }
        return AnalyticsEvent("Banner Clicked").withProps(props)
    }

    //endregion

    fun playStoreServicesUnavailable(reason: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("reason", reason)
        } catch (e: JSONException) {

        }

        return AnalyticsEvent("Play Store Services Unavailable").withProps(props)
    }

    fun snapchatShareTrackLinkSent(): AnalyticsEvent {
        return AnalyticsEvent("Snapchat Share Track Link Sent")
    }

    /**
     * The event name is the screen's own screenName, and no props are attached.
     */
    fun screenViewed(screen: SnapchatScreen): AnalyticsEvent = AnalyticsEvent(screen.screenName)

    //region Share to Keep

    fun playlistEdited(oldName: String, playlist: SoundsPlaylist): AnalyticsEvent {
        val props = JSONObject()

        try {
            // old_name goes in first, then addPlaylistDetails writes the current name under name,
            // so the event carries both the old and the new name.
            props.put("old_name", oldName)
            addPlaylistDetails(props, playlist)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Edited").withProps(props)
    }

    fun playlistDeleted(playlist: SoundsPlaylist): AnalyticsEvent {
        // addPlaylistDetails handles its own JSON errors and a null playlist, so no try is needed
        // here.
        val props = addPlaylistDetails(JSONObject(), playlist)

        return AnalyticsEvent("Playlist Deleted").withProps(props)
    }

    fun playlistCreated(playlistInfo: SoundsPlaylistInfo, trackAddedUniversalID: String,
                        fromPlaylistId: Int, fromPlaylistName: String): AnalyticsEvent {
        val props = JSONObject()

        try {
            // A negative fromPlaylistId, an empty playlist name and an empty track id each leave
            // their keys out. For example, -1 with names present drops only
            // created_from_playlist_id.
            if (fromPlaylistId >= 0)
                props.put("created_from_playlist_id", fromPlaylistId)
            if (!TextUtils.isEmpty(fromPlaylistName))
                props.put("created_from_playlist_name", fromPlaylistName)
            if (!TextUtils.isEmpty(trackAddedUniversalID))
                props.put("created_from_track_id", trackAddedUniversalID)
            props.put("track_count", if (!TextUtils.isEmpty(trackAddedUniversalID)) 1 else 0)
            addPlaylistInfo(props, playlistInfo)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Created").withProps(props)
    }

    fun playlistTrackAdded(playlist: SoundsPlaylistInfo, trackAddedUniversalId: String?,
                           oldTrackCount: Int, fromPlaylistId: Int,
                           fromPlaylistName: String): AnalyticsEvent {
        // The from-playlist keys follow the same sentinels as playlistCreated, and a null track id
        // leaves track_id out. This takes the lighter SoundsPlaylistInfo, so only id, name and
        // track_count are added, without the like and owner fields.
        val props = JSONObject()

        try {
            if (fromPlaylistId >= 0)
                props.put("track_added_from_playlist_id", fromPlaylistId)
            if (!TextUtils.isEmpty(fromPlaylistName))
                props.put("track_added_from_playlist_name", fromPlaylistName)
            props.put("track_id", trackAddedUniversalId)
            props.put("old_track_count", oldTrackCount)
            addPlaylistInfo(props, playlist)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Track Added").withProps(props)
    }

    fun playlistTrackDeleted(playlist: SoundsPlaylist, trackAddedUniversalId: String?,
                             oldTrackCount: Int): AnalyticsEvent {
        // Takes a full SoundsPlaylist, so unlike playlistTrackAdded it also adds the like, owner
        // and unseen counts through addPlaylistDetails.
        val props = JSONObject()

        try {

            props.put("track_id", trackAddedUniversalId)
            props.put("old_track_count", oldTrackCount)
            addPlaylistDetails(props, playlist)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Track Deleted").withProps(props)
    }

    fun playlistLiked(playlist: SoundsPlaylist, oldLikeCount: Long, userId: Int): AnalyticsEvent {
        val props = JSONObject()

        try {
            // old_like_count is stored as passed, next to the like_count that addPlaylistDetails
            // reads from the playlist object.
            props.put("user_id", userId)
            props.put("old_like_count", oldLikeCount)
            addPlaylistDetails(props, playlist)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Liked").withProps(props)
    }

    fun playlistUnliked(playlist: SoundsPlaylist, oldLikeCount: Long, userId: Int): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("user_id", userId)
            props.put("old_like_count", oldLikeCount)
            addPlaylistDetails(props, playlist)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Unliked").withProps(props)
    }


    fun playlistPlayAll(playlist: SoundsPlaylist): AnalyticsEvent {
        val props = addPlaylistDetails(JSONObject(), playlist)

        return AnalyticsEvent("Playlist Play All").withProps(props)
    }

    fun playlistShared(playlist: SoundsPlaylist, branchLink: String): AnalyticsEvent {
        val props = JSONObject()

        try {
            // branch_link holds the given link text, and the playlist fields follow.
            props.put("branch_link", branchLink)
            addPlaylistDetails(props, playlist)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Playlist Shared").withProps(props)
    }


    fun radioTrackAdded(trackAddedUniversalId: SoundsTrack, from: Screen): AnalyticsEvent {
        val props = JSONObject()

        try {
            // The parameter named trackAddedUniversalId is a SoundsTrack, and its globalId() is
            // written as track_id. radioTrackAddedFromPlaylist emits the same event name with
            // playlist keys instead.
            props.put("track_id", trackAddedUniversalId.globalId())
            props.put("from", from.trackingName)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Radio Track Added").withProps(props)
    }


    /**
     * Same keys and sentinels as playlistTrackAdded, under the Radio Track Added name.
     */
    fun radioTrackAddedFromPlaylist(radio: SoundsPlaylistInfo, trackAddedUniversalId: String?,
                                    oldTrackCount: Int, fromPlaylistId: Int,
                                    fromPlaylistName: String): AnalyticsEvent {
        val props = JSONObject()

        try {
            if (fromPlaylistId >= 0)
                props.put("track_added_from_playlist_id", fromPlaylistId)
            if (!TextUtils.isEmpty(fromPlaylistName))
                props.put("track_added_from_playlist_name", fromPlaylistName)
            props.put("track_id", trackAddedUniversalId)
            props.put("old_track_count", oldTrackCount)
            addPlaylistInfo(props, radio)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Radio Track Added").withProps(props)
    }

    fun radioLiked(radio: SoundsRadio, likedUniversalId: SoundsTrack?): AnalyticsEvent {
        val props = JSONObject()

        try {
            // radio_id is written first. A null track leaves track_id out.
            props.put("radio_id", radio.id)
            props.put("track_id", likedUniversalId?.globalId())
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Radio Liked").withProps(props)
    }


    fun radioJoined(radio: SoundsRadio, trackUniversalId: SoundsTrack?): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("radio_id", radio.id)
            props.put("track_id", trackUniversalId?.globalId())
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Radio Joined").withProps(props)
    }


    fun radioLinkShared(radio: SoundsRadio): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("radio_id", radio.id)
            // !! requires both the owner and its radio permalink to be non-null. The resulting
            // NullPointerException is not a JSONException, so it escapes the catch and reaches the
            // caller. radioLinkCopied has the same precondition.
            props.put("link", radio.owner!!.permalinks.radio!!)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("RadioLink Shared").withProps(props)

    }

    fun radioLinkCopied(radio: SoundsRadio): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("radio_id", radio.id)
            props.put("link", radio.owner!!.permalinks.radio!!)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("RadioLink Copied").withProps(props)
    }

    fun profileLinkShared(userId: Int, alreadyFollowed: Boolean): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("user_id", userId)
            // alreadyFollowed is stored under the key completed.
            props.put("completed", alreadyFollowed)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("ProfileLink Shared").withProps(props)
    }

    fun profileLinkCopied(myUserId: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            // user_id is written only for ids above zero; 0 or a negative id sends empty props.
            if (myUserId > 0) {
                props.put("user_id", myUserId)
            }
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("ProfileLink Copied").withProps(props)
    }

    fun instagramLinkEdited(user: InstagramUser): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("ig_user_id", user.pk)
            props.put("link", user.externalUrl)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Instagram Link Edited").withProps(props)
    }

    fun instagramBioOpened(which: ShareInfoActivity.InfoType): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("which", which.id)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Instagram Bio Opened").withProps(props)
    }

    //endregion

    //region Map
    fun unlockMethodSelected(method: String, via: FeatureManager.FEATURE_NAME): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("method", method)
            // via stores the feature's id field, not its enum name.
            props.put("via", via.id)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Unlock Method Selected").withProps(props)
    }
    // endregion

    //region Instagram
    fun instagramConnectStarted(method: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("method", method)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Instagram Connect Started").withProps(props)
    }

    fun instagramConnectCancelled(): AnalyticsEvent {
        return AnalyticsEvent("Instagram Connect Cancelled")
    }

    fun instagramFacebookConnectStarted(): AnalyticsEvent {
        return AnalyticsEvent("Instagram Facebook Connect Started")
    }

    fun instagramFacebookConnect(facebookUserId: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("fb_user_id", facebookUserId)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Instagram Facebook Connect").withProps(props)
    }


    fun instagramConnect(user: InstagramUser, via: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("ig_user_id", user.pk)
            props.put("via", via)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Instagram Connect").withProps(props)
    }

    fun instagramInvitesSelected(fetchedCount: Int, selectedCount: Int, compatibleCount: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("fetched_count", fetchedCount)
            props.put("selected_count", selectedCount)
            props.put("compatible_count", compatibleCount)
        } catch (ignore: Exception) {

        }

        return AnalyticsEvent("Instagram Invites Selected").withProps(props)
    }

    fun inviteSentViaInstagram(inviteList: List<InstagramUser>, inviteSent: Int, link: String,
                               followerCount: Int, cappingReached: InviteCapping): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("channel", "instagram")
            // Negative counts are clamped, so -2 becomes 0 while 5 stays 5.
            props.put("number_sent", if (inviteSent <= 0) 0 else inviteSent)
            // invitees is an array of each user's pk in list order. An empty list writes an empty
            // array.
            props.put("invitees", JSONArray(inviteList.map { it.pk }))
            props.put("link", link)
            props.put("follower_count", followerCount)
            // capping_reached is the constant name of the capping state.
            props.put("capping_reached", cappingReached.name)
        } catch (ignore: Exception) {

        }

        return AnalyticsEvent("Invite Sent").withProps(props)
    }

    fun instagramInviteError(action: String, e: Throwable, inviteSentCount: Int, selectedCount: Int,
                             followerCount: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("action", action)
            props.put("message", e.message)
            // cause is the Throwable object itself, written out through its toString and left out
            // when null. throwable holds e.toString(), which is the class name followed by the
            // message, if there is one.
            props.put("cause", e.cause)
            props.put("throwable", e.toString())
            props.put("invite_sent_count", inviteSentCount)
            props.put("selected_count", selectedCount)
            props.put("follower_count", followerCount)
        } catch (ignore: Exception) {

        }

        return AnalyticsEvent("Instagram Invite Error").withProps(props)
    }

    fun instagramLikePerformed(mediaId: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("follower_count", mediaId)
        } catch (ignore: Exception) {

        }

        return AnalyticsEvent("Instagram Like Performed").withProps(props)
    }
    //endregion

    fun usernameSet(success: Boolean, username: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            // success is stored under succeed, and the username is stored whether or not the set
            // succeeded.
            props.put("succeed", success)
            props.put("username", username)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Username Set").withProps(props)
    }

    fun emailSet(success: Boolean, email: String): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("succeed", success)
            props.put("email", email)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Email Set").withProps(props)
    }

    //region Feed
    fun feedPageLoaded(lastPage: Int, count: Int): AnalyticsEvent {
        val props = JSONObject()
        try {
            props.put("page", lastPage)
            props.put("count", count)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Feed Page Loaded").withProps(props)
    }

    fun feedActivityClicked(feedElement: IFeedElement): AnalyticsEvent {
        val props = JSONObject()
        try {
            // Only FeedData and FeedActivities add fields; any other IFeedElement leaves props
            // empty. Runtime exceptions from the helpers are dropped.
            when (feedElement) {
                is FeedData -> addFeedDataInfo(props, feedElement)
                is FeedActivities -> addFeedActivitiesInfo(props, feedElement)
            }
        } catch (e: RuntimeException) {
            // ignore silently
        }

        return AnalyticsEvent("Feed Activity Clicked").withProps(props)
    }

    fun feedUserClicked(feedElement: IFeedElement): AnalyticsEvent {
        val props = JSONObject()
        try {
            when (feedElement) {
                is FeedData -> addFeedDataInfo(props, feedElement)
                is FeedActivities -> addFeedActivitiesInfo(props, feedElement)
            }
        } catch (e: RuntimeException) {
            // ignore silently
        }

        return AnalyticsEvent("Feed User Clicked").withProps(props)
    }

    fun feedLikeClicked(feedElement: IFeedElement?, liked: Boolean?): AnalyticsEvent {
        val props = JSONObject()
        try {
            // A null element matches neither branch, and a null liked leaves is_liked out. The
            // catch covers any Throwable.
            when (feedElement) {
                is FeedData -> addFeedDataInfo(props, feedElement)
                is FeedActivities -> addFeedActivitiesInfo(props, feedElement)
            }
            props.put("is_liked", liked)
        } catch (ignore: Throwable) {

        }

        return AnalyticsEvent("Feed Like Clicked").withProps(props)
    }

    fun feedPageRefreshed(): AnalyticsEvent {
        return AnalyticsEvent("Feed Page Refreshed")
    }
    //endregion

    //region Errors
    fun requestJson(url: String?, retrying: Boolean, method: String?): JSONObject {
        val props = JSONObject()

        try {
            // A null url or method is stored as empty text, so both keys are present. In
            // serverError, by contrast, a null value drops the key.
            props.put("url", url ?: "")
            props.put("retrying", retrying)
            props.put("method", method ?: "")
        } catch (ignore: JSONException) {

        }

        return props
    }

    fun serverError(url: String?, status: Int, method: String?): AnalyticsEvent {
        val props = JSONObject()

        try {
            props.put("url", url)
            props.put("status", status)
            props.put("method", method)
        } catch (ignore: JSONException) {

        }

        return AnalyticsEvent("Server Error").withProps(props)
    }
    //endregion

    //region Music stories

    fun musicStoryPlayed(story: Story, currentPosition: Long, via: Via): AnalyticsEvent {
        val props = JSONObject().apply {
            try {
                put("sender_id", story.user.id)
                // The keys go in order inside one try, so a failure keeps the keys set before it.
                // id is added only when the story has one, duration is the playback position
                // passed in, and the track fields come last.
                story.id?.let { put("id", it) }
                put("duration", currentPosition)
                put("link", story.url)
                put("via", via.id)
                addTrackInfo(this, story.track)
            } catch (ignore: Exception) {
            }
        }
        return AnalyticsEvent("MusicStory Played").withProps(props)
    }

    fun musicStoryLinkCopied(story: Story, via: Via): AnalyticsEvent {
        // Same steps as musicStoryPlayed, without the duration key.
        val props = JSONObject().apply {
            try {
                put("sender_id", story.user.id)
                story.id?.let { put("id", it) }
                put("link", story.url)
                put("via", via.id)
                addTrackInfo(this, story.track)
            } catch (ignore: Exception) {
            }
        }
        return AnalyticsEvent("MusicStoryLink Copied").withProps(props)
    }


    //endregion

    //region other
    fun youtubeRedirectionFailed(url: String): AnalyticsEvent {
        val props = JSONObject().apply {
            try {
                put("url", url)
            } catch (ignore: Exception) { }
        }
        return AnalyticsEvent("YoutubeRedirection Failed").withProps(props)
    }
    //endregion

    //region Json Helpers

    /**
     * Adds the metadata of the track, without user specific data, to the given JSON object.
     *
     * @param trackInfo the track object to parse
     * @return the given JSON object with the track metadata
     */
    private fun addTrackInfo(props: JSONObject, trackInfo: SoundsTrack?): JSONObject {
        // A null track returns props unchanged, which is why trackInfoJson(null) gives an empty
        // object.
        if (trackInfo == null) {
            return props
        }

        try {
            // Mutates and returns the same object so callers can chain more puts. A failure
            // partway through the chain keeps the keys already set.
            props.put("music_id", trackInfo.id)
                    .put("title", trackInfo.title)
                    .put("artist", trackInfo.artistName)
                    .put("genre_tag", trackInfo.genre.let {
                        // An empty genre, as judged by StringChecks, is recorded as Unknown Genre.
                        // The source text is mapped through Source.fromString and
                        // getStatisticsSource before it is stored.
                        if (StringChecks.isEmpty(it)) "Unknown Genre" else it
                    })
                    .put("source", Source.fromString(trackInfo.source).getStatisticsSource())
                    .put("mood", trackInfo.mood)
        } catch (ignored: JSONException) {
        }

        return props
    }

    private fun addArtistInfo(props: JSONObject, trackInfo: SoundsTrack): JSONObject {
        try {
            // Unlike the other helpers, this rethrows JSON failures unchecked and requires a
            // non-null track.
            props.put("artist_id", trackInfo.artistId)
                    .put("artist", trackInfo.artistName)
                    .put("source", Source.fromString(trackInfo.source).getStatisticsSource())
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        return props
    }

    private fun addPlaylistInfo(props: JSONObject, playlistInfo: SoundsPlaylistInfo?): JSONObject {
        // A null info returns props unchanged. Otherwise it writes id, name and track_count,
        // replacing any keys of those names already present.
        if (playlistInfo == null) return props
        try {
            props.put("id", playlistInfo.id)
                    .put("name", playlistInfo.name)
                    .put("track_count", playlistInfo.trackCount)
        } catch (error: JSONException) {

        }
        return props
    }

    private fun addPlaylistDetails(props: JSONObject, playlist: SoundsPlaylist?): JSONObject {
        if (playlist == null) return props
        try {
            // A SoundsPlaylist is passed where SoundsPlaylistInfo is expected, so it is a subtype,
            // and the base fields go in before the owner and like data.
            addPlaylistInfo(props, playlist)

            // owner_user_id is written only when the playlist has an owner.
            if (playlist.owner != null) {
                props.put("owner_user_id", playlist.owner?.intId)
            }
            props.put("like_count", playlist.likes)
                    .put("is_liked", playlist.isLiked)
                    .put("is_owner", playlist.isOwner)
                    .put("unseen_track_count", playlist.unseenTrackCount)
        } catch (e: JSONException) {

        }

        return props
    }

    private fun addFeedDataInfo(props: JSONObject, feedData: FeedData?): JSONObject {
        if (feedData == null) return props
        try {
            props.put("id", feedData.id)
                    .put("foreign_id", feedData.foreignId)

            // actor_id is added only when the element has a user. The element type is stored under
            // verb.
            feedData.user?.let { props.put("actor_id", it.intId) }
            props.put("origin", feedData.origin)
                    .put("verb", feedData.type)
        } catch (e: JSONException) {

        }

        return props
    }

    private fun addFeedActivitiesInfo(props: JSONObject, feedActivities: FeedActivities?): JSONObject {
        if (feedActivities == null) return props
        try {
            // userCount is written as actor_count and type as verb, the same verb key that
            // addFeedDataInfo uses.
            props.put("id", feedActivities.id)
                    .put("activity_count", feedActivities.activityCount)
                    .put("actor_count", feedActivities.userCount)
                    .put("verb", feedActivities.type)
        } catch (e: JSONException) {

        }

        return props
    }

    //endregion

    //region Feature manager events

    fun featureNotAvailable(leanplumVariable: JSONObject, featureManager: FeatureManager,
                            feature: FeatureManager.FEATURE_NAME): AnalyticsEvent {
        val props = JSONObject()
        try {
            // The variable object is stored as its JSON text rather than nested, and the feature
            // object is stored through its toString.
            props.put("leanplum_variable", leanplumVariable.toString())
            // The three can_ flags are queried from featureManager while the event is built, so
            // they reflect its state at that moment. If any call throws, the later keys are
            // skipped.
            props.put("can_show", featureManager.canShow(feature))
            props.put("can_unlock", featureManager.canUnlock(feature))
            props.put("can_use", featureManager.canUse(feature))
            props.put("feature", featureManager.getFeature(feature).toString())
            props.put("feature_name", feature.id)
        } catch (ignored: Exception) {

        }

        return AnalyticsEvent("Feature Not Available").withProps(props)
    }

    //endregion

    //region Leanplum

    fun leanplumLoadError(variable: String?): AnalyticsEvent {
        val props = JSONObject()
        try {
            // A null variable becomes the literal text null, so the key is always written.
            props.put("_test.temp.loaded", variable ?: "null")
        } catch (ignored: Exception) {

        }

        return AnalyticsEvent("Leanplum Load Error").withProps(props)
    }

    //endregion

    //region FFMPEG

    fun ffmpegBinaryLoaded(arch: String?, error: String?): AnalyticsEvent {
        // Either value may be null, which leaves its key out; with both null the event has empty
        // props.
        val props = JSONObject()
        try {
            props.put("arch", arch)
            props.put("error", error)
        } catch (ignored: Exception) {

        }

        return AnalyticsEvent("FFmpeg binary loaded").withProps(props)
    }

    //endregion
}
