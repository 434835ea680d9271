package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

import java.util.List;

/**
 * Gson fills this class from the remote configuration JSON. The class has only the implicit no-arg
 * constructor, so Gson runs the field initializers first. A key missing from the JSON therefore
 * keeps the default written here: 2 for exportFramerate, 21 for registrationAgeCheckLimit, and
 * false, 0 or null for the rest.
 */
public class SoundsConfiguration {

    /**
     * The global configuration version.
     */
    @SerializedName("current_version")
    public String currentVersion;

    /**
     * The Spotify Connect client id.
     */
    @SerializedName("spotify_connect_client_id")
    public String spotifyConnectClientId;

    /**
     * The Spotify client id.
     */
    @SerializedName("spotify_client_id")
    public String spotifyClientId;

    /**
     * The Spotify client secret.
     */
    @SerializedName("spotify_client_secret")
    public String spotifyClientSecret;

    /**
     * The URL to apply to become a Sounds Pro user
     */
    @SerializedName("sounds_pro_apply_url")
    public String soundsProApplyURL;

    /**
     * Specify whether pro mode is enabled or not.
     */
    @SerializedName("pro")
    public boolean pro;

    /**
     * The URL of our Sounds watermark.
     */
    @SerializedName("watermark_url")
    public String watermarkUrl;

    /**
     * The list of providers.
     */
    @SerializedName("providers")
    public List<SoundsProviderConfig> providers;

    /**
     * The list of sharing platforms.
     */
    @SerializedName("sharing_platforms")
    public List<SoundsSharingPlatform> sharingPlatforms;

    /**
     * The desired framerate when exporting Sounds videos.
     */
    @SerializedName("export.framerate")
    public int exportFramerate = 2;

    /**
     * Whether or not Amplitude analytics should be enabled.
     */
    @SerializedName("amplitude_enabled")
    public boolean amplitudeEnabled;

    /**
     * The A/B testing group to force.
     */
    @SerializedName("forced_ab_test_group")
    public String forceTestingGroup;

    /**
     * Whether or not lyrics should be enabled.
     */
    @SerializedName("lyrics_enabled")
    public boolean lyricsEnabled;

    /**
     * Whether or not the client should track playback.
     */
    @SerializedName("play_tracking_enabled")
    public boolean playTrackingEnabled;

    /**
     * Whether or not monetization is enabled.
     */
    @SerializedName("monetization_enabled")
    public boolean monetizationEnabled = false;

    /**
     * Whether or not Snapchat deeplink integration should be enabled.
     */
    @SerializedName("enable_snapchat_deeplink_integration")
    public boolean snapchatDeeplinkEnabled;

    /**
     * Whether or not Snapchat full integration should be enabled.
     */
    @SerializedName("enable_snapchat_full_integration")
    public boolean snapchatFullEnabled;

    /**
     * Whether or not Snapchat memories integration should be enabled.
     */
    @SerializedName("enable_snapchat_memories_integration")
    public boolean snapchatMemoriesEnabled;

    /**
     * Whether or not the activity feed is enabled or not. Default value is false.
     */
    @SerializedName("feed.is_enabled")
    public boolean isFeedEnabled;

    /**
     * Whether or not retrieving the global Facebook cookies is enabled.
     */
    @SerializedName("facebook.retrieve_global_cookies.enabled")
    public boolean isFacebookRetrieveGlobalCookiesEnabled = false;

    /**
     * If Messenger direct share is enabled.
     */
    @SerializedName("share.facebook.messenger.direct.enabled")
    public boolean isShareFacebookMessengerDirectEnabled;

    /**
     * Whether or not Facebook account creation is enabled.
     */
    @SerializedName("registration.facebook")
    public boolean registrationFacebook = false;

    /**
     * Whether or not direct account creation is enabled.
     */
    @SerializedName("registration.direct")
    public boolean registrationDirect;

    /**
     * Whether or not age check is enabled for account creation.
     */
    @SerializedName("registration.age_check")
    public boolean registrationAgeCheck;

    /**
     * The minimum age required for the age check, if enabled.
     */
    @SerializedName("registration.age_check.limit")
    public int registrationAgeCheckLimit = 21;

    /**
     * The identifier of our Facebook Connect app.
     */
    @SerializedName("facebook_connect_app_id")
    public String facebookConnectAppId;

    /**
     * Whether or not Facebook connect is enabled during account creation.
     */
    @SerializedName("facebook_connect_during_create_account_enabled")
    public boolean facebookConnectDuringCreateAccountEnabled;

    /**
     * Whether or not Facebook invite-all is enabled during account creation.
     */
    @SerializedName("facebook_invite_all_during_create_account_enabled")
    public boolean facebookInviteAllDuringCreateAccountEnabled;

    /**
     * Whether or not Facebook invite-all is enabled after connect.
     */
    @SerializedName("facebook_invite_all_after_connect_enabled")
    public boolean facebookInviteAllAfterConnectEnabled;

    /**
     * Whether or not Facebook invite-all is enabled on the logged in edit profile screen.
     */
    @SerializedName("facebook_invite_all_on_edit_screen_enabled")
    public boolean facebookInviteAllOnEditScreenEnabled;

    /**
     * Whether or not Facebook invite-all is enabled on the logged in friends screen.
     */
    @SerializedName("facebook_invite_all_on_friends_screen_enabled")
    public boolean facebookInviteAllOnFriendsScreenEnabled;

    /**
     * Whether or not Facebook invite single is enabled on the logged in friends screen.
     */
    @SerializedName("facebook_invite_single_on_friends_screen_enabled")
    public boolean facebookInviteSingleOnFriendsScreenEnabled;

    /**
     * Whether or not Facebook invite dialog is enabled after connect.
     */
    @SerializedName("facebook_invite_dialog_after_connect_enabled")
    public boolean facebookInviteDialogAfterConnectEnabled;

    /**
     * Whether or not Facebook invite dialog is enabled on the logged in edit profile screen.
     */
    @SerializedName("facebook_invite_dialog_on_edit_screen_enabled")
    public boolean facebookInviteDialogOnEditScreenEnabled;

    /**
     * Whether or not the Facebook invite dialog is enabled on the logged in friends screen.
     */
    @SerializedName("facebook_invite_dialog_on_friends_screen_enabled")
    public boolean facebookInviteDialogOnFriendsScreenEnabled;

    /**
     * The number of pre-selected friends in the Facebook app invite dialog.
     */
    @SerializedName("facebook_invite_pre_selected_friend_count")
    public int facebookInvitePreSelectedFriendCount;

    /**
     * The minimum number of selected friends required to validate the invitation flow.
     */
    @SerializedName("facebook_invite_minimum_selected_friend_count")
    public int facebookInviteMinimumSelectedFriendCount;

    /**
     * Whether or not phonebook invite-all is enabled on the logged in edit profile screen.
     */
    @SerializedName("phonebook_invite_all_on_edit_screen_enabled")
    public boolean phonebookInviteAllOnEditScreenEnabled;

    /**
     * Whether or not the pro feature for Facebook Game Requests invitations is enabled.
     */
    @SerializedName("pro_feature.invitations.facebook.game_requests")
    public boolean proFeatureInvitationsFacebookGameRequests;

    /**
     * Whether or not the pro feature for Phonebook invitations is enabled.
     */
    @SerializedName("pro_feature.invitations.phonebook")
    public boolean proFeatureInvitationsPhonebook;

    /**
     * Whether or not the invitations are integrated into the account creation flow.
     */
    @SerializedName("registration.invitations.enabled")
    public boolean registrationInvitationsEnabled;

    /**
     * Whether or not the Facebook Game Requests invitations flow is accessible during the
     * account creation.
     */
    @SerializedName("registration.invitations.facebook.game_requests")
    public boolean registrationInvitationsFacebookGameRequests;

    /**
     * Whether or not the Facebook App Requests invitations flow is accessible during the
     * account creation.
     */
    @SerializedName("registration.invitations.facebook.app_requests")
    public boolean registrationInvitationsFacebookAppRequests;

    /**
     * Whether or not the Phonebook invitations flow is accessible during the
     * account creation.
     */
    @SerializedName("registration.invitations.phonebook")
    public boolean registrationInvitationsPhonebook;

    /**
     * Whether or not phonebook invite-all is enabled during account creation.
     */
    @SerializedName("phonebook_invite_all_during_create_account_enabled")
    public boolean phonebookInviteAllDuringCreateAccountEnabled;

    /**
     * Whether or not the phonebook invite-all fallback is enabled during account creation.
     */
    @SerializedName("phonebook_invite_all_during_create_account_fallback_enabled")
    public boolean phonebookInviteAllDuringCreateAccountFallbackEnabled;

    /**
     * The name of the bot.
     */
    @SerializedName("bot.name")
    public String botName;

    /**
     * Whether or not it's possible to start a discussion with the bot.
     */
    @SerializedName("bot.one_to_one")
    public boolean botOneToOne;

    /**
     * The url where to find the bot profile picture.
     */
    @SerializedName("bot.profile_picture_url")
    public String botProfilePictureUrl;

    /**
     * Whether or not the user has the rights to send music in the discussion with the bot.
     */
    @SerializedName("bot.user_can_send_music")
    public boolean botUserCanSendMusic;

    /**
     * Whether or not the user can send pictures in the discussion with the bot.
     */
    @SerializedName("bot.user_can_send_photo")
    public boolean botUserCanSendPhoto;

    /**
     * The URL where to find the FAQ.
     */
    @SerializedName("faq_url")
    public String faqUrl;

    @Override
    public String toString() {
        // The order of the entries below is the order the fields appear in the output. Two keys in
        // the output differ from the field names: "feedEnabled" and "shareMessengerEnabled".
        // Anything that parses this string must use those two keys, not the field names.
        return new ObjectsHelper.ToStringer(SoundsConfiguration.class)
                .add("currentVersion", currentVersion)
                .addString("spotifyConnectClientId", spotifyConnectClientId)
                .addString("spotifyClientId", spotifyClientId)
                .addString("spotifyClientSecret", spotifyClientSecret)
                .add("pro", pro)
                .add("soundsProApplyURL", soundsProApplyURL)
                .add("watermarkUrl", watermarkUrl)
                .add("providers", providers)
                .add("sharingPlatforms", sharingPlatforms)
                .add("exportFramerate", exportFramerate)
                .add("amplitudeEnabled", amplitudeEnabled)
                .add("forceTestingGroup", forceTestingGroup)
                .add("lyricsEnabled", lyricsEnabled)
                .add("playTrackingEnabled", playTrackingEnabled)
                .add("monetizationEnabled", monetizationEnabled)
                .add("snapchatDeeplinkEnabled", snapchatDeeplinkEnabled)
                .add("snapchatFullEnabled", snapchatFullEnabled)
                .add("snapchatMemoriesEnabled", snapchatMemoriesEnabled)
                .add("facebookConnectAppId", facebookConnectAppId)
                .add("facebookConnectDuringCreateAccountEnabled", facebookConnectDuringCreateAccountEnabled)
                .add("facebookInviteAllDuringCreateAccountEnabled", facebookInviteAllDuringCreateAccountEnabled)
                .add("facebookInviteAllAfterConnectEnabled", facebookInviteAllAfterConnectEnabled)
                .add("facebookInviteAllOnEditScreenEnabled", facebookInviteAllOnEditScreenEnabled)
                .add("facebookInviteAllOnFriendsScreenEnabled", facebookInviteAllOnFriendsScreenEnabled)
                .add("facebookInviteDialogAfterConnectEnabled", facebookInviteDialogAfterConnectEnabled)
                .add("facebookInviteDialogOnEditScreenEnabled", facebookInviteDialogOnEditScreenEnabled)
                .add("facebookInviteDialogOnFriendsScreenEnabled", facebookInviteDialogOnFriendsScreenEnabled)
                .add("facebookInviteSingleOnFriendsScreenEnabled", facebookInviteSingleOnFriendsScreenEnabled)
                .add("isFacebookRetrieveGlobalCookiesEnabled", isFacebookRetrieveGlobalCookiesEnabled)
                .add("registrationFacebook", registrationFacebook)
                .add("registrationDirect", registrationDirect)
                .add("registrationAgeCheck", registrationAgeCheck)
                .add("registrationAgeCheckLimit", registrationAgeCheckLimit)
                .add("registrationInvitationsFacebookGameRequests", registrationInvitationsFacebookGameRequests)
                .add("registrationInvitationsFacebookAppRequests", registrationInvitationsFacebookAppRequests)
                .add("registrationInvitationsPhonebook", registrationInvitationsPhonebook)
                .add("phonebookInviteAllOnEditScreenEnabled", phonebookInviteAllOnEditScreenEnabled)
                .add("phonebookInviteAllDuringCreateAccountEnabled", phonebookInviteAllDuringCreateAccountEnabled)
                .add("phonebookInviteAllDuringCreateAccountFallbackEnabled", phonebookInviteAllDuringCreateAccountFallbackEnabled)
                .add("facebookInvitePreSelectedFriendCount", facebookInvitePreSelectedFriendCount)
                .add("facebookInviteMinimumSelectedFriendCount", facebookInviteMinimumSelectedFriendCount)
                .add("botName", botName)
                .add("botOneToOne", botOneToOne)
                .add("botProfilePictureUrl", botProfilePictureUrl)
                .add("botUserCanSendMusic", botUserCanSendMusic)
                .add("botUserCanSendPhoto", botUserCanSendPhoto)
                .add("faqUrl", faqUrl)
                .add("feedEnabled", isFeedEnabled)
                .add("shareMessengerEnabled", isShareFacebookMessengerDirectEnabled)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        // A value of any other type, including null, falls through to false, because instanceof is
        // false for null.
        if (o instanceof SoundsConfiguration) {
            SoundsConfiguration that = (SoundsConfiguration) o;

            // The comparison stops at the first field that differs. All strings and lists go
            // through ObjectsHelper.equal, so any of them may be null.
            return ObjectsHelper.equal(currentVersion, that.currentVersion)
                    && ObjectsHelper.equal(spotifyConnectClientId, that.spotifyConnectClientId)
                    && ObjectsHelper.equal(spotifyClientId, that.spotifyClientId)
                    && ObjectsHelper.equal(spotifyClientSecret, that.spotifyClientSecret)
                    && ObjectsHelper.equal(soundsProApplyURL, that.soundsProApplyURL)
                    && pro == that.pro
                    && ObjectsHelper.equal(watermarkUrl, that.watermarkUrl)
                    && ObjectsHelper.equal(providers, that.providers)
                    && ObjectsHelper.equal(sharingPlatforms, that.sharingPlatforms)
                    && exportFramerate == that.exportFramerate
                    && amplitudeEnabled == that.amplitudeEnabled
                    && ObjectsHelper.equal(forceTestingGroup, that.forceTestingGroup)
                    && lyricsEnabled == that.lyricsEnabled
                    && playTrackingEnabled == that.playTrackingEnabled
                    && monetizationEnabled == that.monetizationEnabled
                    && snapchatDeeplinkEnabled == that.snapchatDeeplinkEnabled
                    && snapchatFullEnabled == that.snapchatFullEnabled
                    && snapchatMemoriesEnabled == that.snapchatMemoriesEnabled
                    && ObjectsHelper.equal(facebookConnectAppId, that.facebookConnectAppId)
                    && facebookConnectDuringCreateAccountEnabled == that.facebookConnectDuringCreateAccountEnabled
                    && facebookInviteAllDuringCreateAccountEnabled == that.facebookInviteAllDuringCreateAccountEnabled
                    && facebookInviteAllAfterConnectEnabled == that.facebookInviteAllAfterConnectEnabled
                    && facebookInviteAllOnEditScreenEnabled == that.facebookInviteAllOnEditScreenEnabled
                    && facebookInviteAllOnFriendsScreenEnabled == that.facebookInviteAllOnFriendsScreenEnabled
                    && facebookInviteDialogAfterConnectEnabled == that.facebookInviteDialogAfterConnectEnabled
                    && facebookInviteDialogOnEditScreenEnabled == that.facebookInviteDialogOnEditScreenEnabled
                    && facebookInviteDialogOnFriendsScreenEnabled == that.facebookInviteDialogOnFriendsScreenEnabled
                    && facebookInviteSingleOnFriendsScreenEnabled == that.facebookInviteSingleOnFriendsScreenEnabled
                    && isFacebookRetrieveGlobalCookiesEnabled == that.isFacebookRetrieveGlobalCookiesEnabled
                    && registrationFacebook == that.registrationFacebook
                    && registrationDirect == that.registrationDirect
                    && registrationAgeCheck == that.registrationAgeCheck
                    && registrationAgeCheckLimit == that.registrationAgeCheckLimit
                    && registrationInvitationsFacebookGameRequests == that.registrationInvitationsFacebookGameRequests
                    && registrationInvitationsFacebookAppRequests == that.registrationInvitationsFacebookAppRequests
                    && registrationInvitationsPhonebook == that.registrationInvitationsPhonebook
                    && phonebookInviteAllOnEditScreenEnabled == that.phonebookInviteAllOnEditScreenEnabled
                    && phonebookInviteAllDuringCreateAccountEnabled == that.phonebookInviteAllDuringCreateAccountEnabled
                    && phonebookInviteAllDuringCreateAccountFallbackEnabled == that.phonebookInviteAllDuringCreateAccountFallbackEnabled
                    && facebookInvitePreSelectedFriendCount == that.facebookInvitePreSelectedFriendCount
                    && facebookInviteMinimumSelectedFriendCount == that.facebookInviteMinimumSelectedFriendCount
                    && ObjectsHelper.equal(botName, that.botName)
                    && botOneToOne == that.botOneToOne
                    && ObjectsHelper.equal(botProfilePictureUrl, that.botProfilePictureUrl)
                    && botUserCanSendMusic == that.botUserCanSendMusic
                    && botUserCanSendPhoto == that.botUserCanSendPhoto
                    && ObjectsHelper.equal(faqUrl, that.faqUrl)
                    && isFeedEnabled == that.isFeedEnabled
                    && isShareFacebookMessengerDirectEnabled == that.isShareFacebookMessengerDirectEnabled;
        }

        // Reached for null and for any object that is not a SoundsConfiguration.
        return false;
    }

    @Override
    public int hashCode() {
        // This is one combined hash over the listed fields. A field added to the class only
        // changes the hash once it is also listed here.
        return ObjectsHelper.hash(currentVersion, spotifyConnectClientId, spotifyClientId, spotifyClientSecret, soundsProApplyURL,
                pro, watermarkUrl, providers, sharingPlatforms, exportFramerate, amplitudeEnabled, forceTestingGroup,
                lyricsEnabled, playTrackingEnabled, monetizationEnabled, snapchatDeeplinkEnabled, snapchatFullEnabled,
                snapchatMemoriesEnabled, facebookConnectDuringCreateAccountEnabled, facebookInviteAllDuringCreateAccountEnabled,
                facebookInviteAllAfterConnectEnabled, facebookInviteAllOnEditScreenEnabled, facebookInviteAllAfterConnectEnabled,
                facebookInviteAllOnEditScreenEnabled, facebookInviteAllOnFriendsScreenEnabled,
                facebookInviteDialogAfterConnectEnabled, facebookInviteDialogOnEditScreenEnabled,
                facebookInviteDialogOnFriendsScreenEnabled, facebookInviteSingleOnFriendsScreenEnabled,
                isFacebookRetrieveGlobalCookiesEnabled, facebookConnectAppId, facebookInvitePreSelectedFriendCount,
                facebookInviteMinimumSelectedFriendCount, registrationFacebook, registrationDirect, registrationAgeCheck,
                registrationAgeCheckLimit, registrationInvitationsFacebookGameRequests, registrationInvitationsFacebookAppRequests,
                registrationInvitationsPhonebook, botName, botOneToOne, botProfilePictureUrl, botUserCanSendMusic, botUserCanSendPhoto,
                faqUrl, isFeedEnabled, isShareFacebookMessengerDirectEnabled);
    }

    /**
     * The provider configuration, that may differ depending on the targeted provider.
     */
    public static class SoundsProviderConfig {

        /**
         * The provider type. Each provider entry in the "providers" list carries its own flags.
         */
        @SerializedName("type")
        public final String type;

        @SerializedName("enable_search")
        public final boolean enableSearch;

        @SerializedName("allow_promote")
        public final boolean allowPromote;

        @SerializedName("allow_video")
        public final boolean allowVideo;

        @SerializedName("allow_thumbnail")
        public final boolean allowThumbnail;

        @SerializedName("allow_slideshow")
        public final boolean allowSlideshow;

        @SerializedName("enable_video_dialog")
        public final boolean enableVideoDialog;

        @SerializedName("enable_thumbnail_dialog")
        public final boolean enableThumbnailDialog;

        @SerializedName("enable_slideshow_dialog")
        public final boolean enableSlideshowDialog;

        /**
         * Gson does not call this constructor: the class has no no-arg constructor, so Gson
         * allocates the instance without running any constructor and sets the final fields by
         * reflection. A key missing from the JSON then leaves its field false or null. This
         * constructor is only for building instances in code. The last two parameters are accepted
         * but not stored, so no field holds them.
         */
        @SuppressWarnings("UnusedParameters")
        public SoundsProviderConfig(
                String type,
                boolean enableSearch,
                boolean allowPromote,
                boolean allowVideo,
                boolean allowThumbnail,
                boolean allowSlideshow,
                boolean enableVideoDialog,
                boolean enableThumbnailDialog,
                boolean enableSlideshowDialog,
                boolean showCreativityVideoTutorial,
                boolean showCreativityPhotoTutorial
        ) {
            // The fields are final, so this constructor is the only place in code that assigns
            // them.
            this.type = type;
            this.enableSearch = enableSearch;
            this.allowPromote = allowPromote;
            this.allowVideo = allowVideo;
            this.allowThumbnail = allowThumbnail;
            this.allowSlideshow = allowSlideshow;
            this.enableVideoDialog = enableVideoDialog;
            this.enableThumbnailDialog = enableThumbnailDialog;
            this.enableSlideshowDialog = enableSlideshowDialog;
        }

        @Override
        public String toString() {
            return new ObjectsHelper.ToStringer(getClass())
                    .add("type", type)
                    .add("enableSearch", enableSearch)
                    .add("allowPromote", allowPromote)
                    .add("allowVideo", allowVideo)
                    .add("allowThumbnail", allowThumbnail)
                    .add("allowSlideshow", allowSlideshow)
                    .add("enableVideoDialog", enableVideoDialog)
                    .add("enableThumbnailDialog", enableThumbnailDialog)
                    .add("enableSlideshowDialog", enableSlideshowDialog)
                    .toString();
        }

        @Override
        public boolean equals(Object o) {
            // A value of any other type, including null, returns false.
            if (o instanceof SoundsProviderConfig) {
                SoundsProviderConfig that = (SoundsProviderConfig) o;

                // The type may be null on both sides; ObjectsHelper.equal is used for it, while
                // the flags are compared with ==.
                return ObjectsHelper.equal(type, that.type)
                        && enableSearch == that.enableSearch
                        && allowPromote == that.allowPromote
                        && allowVideo == that.allowVideo
                        && allowThumbnail == that.allowThumbnail
                        && allowSlideshow == that.allowSlideshow
                        && enableVideoDialog == that.enableVideoDialog
                        && enableThumbnailDialog == that.enableThumbnailDialog
                        && enableSlideshowDialog == that.enableSlideshowDialog;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // This hash uses the same nine fields that equals() compares, so equal instances hash
            // alike.
            return ObjectsHelper.hash(type, enableSearch, allowPromote, allowVideo,
                    allowThumbnail, allowSlideshow, enableVideoDialog, enableThumbnailDialog, enableSlideshowDialog);
        }
    }

    /**
     * The configured sharing platforms to expose.
     */
    public static class SoundsSharingPlatform {

        public final String type;

        public final boolean edit;

        public final boolean quick;

        /**
         * This field is read from "no_video" instead of its Java name, so renaming it is safe as
         * long as the annotation stays.
         */
        @SerializedName("no_video")
        public final boolean noVideo;

        /**
         * As with SoundsProviderConfig, Gson does not call this constructor when it parses the
         * JSON. The final fields are set reflectively, and a missing key leaves its field false or
         * null.
         */
        public SoundsSharingPlatform(
                String type,
                boolean edit,
                boolean quick,
                boolean noVideo
        ) {
            this.type = type;
            this.edit = edit;
            this.quick = quick;
            this.noVideo = noVideo;
        }

        @Override
        public String toString() {
            return new ObjectsHelper.ToStringer(getClass())
                    .add("type", type)
                    .add("edit", edit)
                    .add("quick", quick)
                    .add("noVideo", noVideo)
                    .toString();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SoundsSharingPlatform) {
                SoundsSharingPlatform that = (SoundsSharingPlatform) o;
                // The type may be null; the three flags are compared by value.
                return ObjectsHelper.equal(type, that.type)
                        && edit == that.edit
                        && quick == that.quick
                        && noVideo == that.noVideo;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // This hash uses the same four fields as equals(), so equal platforms hash alike.
            return ObjectsHelper.hash(type, edit, quick, noVideo);
        }
    }
}
