package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.sounds.keep.SoundsConfiguration;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.sounds.keep.SoundsJWTToken;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's general settings in the "soundsapp_general" preferences file: tokens, the last
 * context fetched from the server with what the app reads from its configuration, purchases
 * and unlocks.
 */
@Singleton
public class SoundsPrefs extends BasePreferences implements Preferences {

    private static final Gson GSON = new Gson();

    private SoundsContext cachedContext;

    @Nullable
    public SoundsJWTToken getGatewayAccessToken() {
        String json = getPrefs().getString("gateway.access_token", null);
        return json == null ? null : GSON.fromJson(json, SoundsJWTToken.class);
    }

    public void setGatewayAccessToken(@Nullable SoundsJWTToken token) {
        getPrefs().edit().putString("gateway.access_token", token == null ? null : GSON.toJson(token)).apply();
    }

    @Nullable
    public String getFacebookAccessToken() {
        return getPrefs().getString("facebook.access_token", null);
    }

    public void setFacebookAccessToken(@Nullable String token) {
        getPrefs().edit().putString("facebook.access_token", token).apply();
    }

    /** The context the server gave last, null before the first fetch. */
    @Nullable
    public synchronized SoundsContext getSoundsContext() {
        if (cachedContext == null) {
            String json = getPrefs().getString("sounds.context", null);
            if (json != null) {
                cachedContext = GSON.fromJson(json, SoundsContext.class);
            }
        }
        return cachedContext;
    }

    public synchronized void saveSoundsContext(SoundsContext context) {
        cachedContext = context;
        getPrefs().edit().putString("sounds.context", GSON.toJson(context)).apply();
    }

    @Nullable
    protected SoundsConfiguration getConfiguration() {
        SoundsContext context = getSoundsContext();
        return context == null ? null : context.configuration;
    }

    @Nullable
    public String getBotName() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration == null ? null : configuration.botName;
    }

    @Nullable
    public String getBotProfilePictureUrl() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration == null ? null : configuration.botProfilePictureUrl;
    }

    /** The order id stored for a purchased product, null when none. */
    @Nullable
    public String getIapSku(String sku) {
        return getPrefs().getString("iap.sku." + sku, null);
    }

    public void setIapSku(String sku, @Nullable String orderId) {
        getPrefs().edit().putString("iap.sku." + sku, orderId).apply();
    }

    public boolean isInvitationUnlocked() {
        return getPrefs().getBoolean("invitation.unlocked", false);
    }

    public void setInvitationUnlocked(boolean unlocked) {
        getPrefs().edit().putBoolean("invitation.unlocked", unlocked).apply();
    }

    public boolean isMonetizationEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.monetizationEnabled;
    }

    // The registration steps of the older onboarding, as the server's configuration sets them.

    public boolean isRegistrationFacebookEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.registrationFacebook;
    }

    public boolean isRegistrationFacebookOnlyEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.registrationDirect;
    }

    public boolean isRegistrationDirectEnabled() {
        return isRegistrationFacebookOnlyEnabled();
    }

    public int getMinimumAge() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration == null ? 21 : configuration.registrationAgeCheckLimit;
    }

    public boolean isRegistrationInvitationsEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.registrationInvitationsEnabled;
    }

    public boolean isRegistrationInvitationsFallbackEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.phonebookInviteAllDuringCreateAccountFallbackEnabled;
    }

    public void setContext(SoundsContext context) {
        saveSoundsContext(context);
    }

    public boolean isRegistrationFacebookOnly() {
        return isRegistrationFacebookOnlyEnabled();
    }

    public boolean isRegistrationPermissionsEnabled() {
        return isRegistrationAgeCheckEnabled();
    }

    public List<String> getRegistrationPermissions() {
        return getAgePermissions();
    }

    public List<String> getLoginPermissions() {
        return getFacebookPermissions();
    }

    public boolean isRegistrationInvitationsDialogEnabled() {
        return isRegistrationAppInvitesDialogEnabled();
    }

    public boolean isRegistrationAgeCheckEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.registrationAgeCheck;
    }

    public boolean isRegistrationMonetizationEnabled() {
        return Boolean.TRUE.equals(RemoteConfig.INSTANCE.getRegistrationMonetization().value());
    }

    public boolean isRegistrationAppInvitesEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.registrationInvitationsFacebookAppRequests;
    }

    public boolean isRegistrationAppInvitesDialogEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.facebookInviteDialogAfterConnectEnabled;
    }

    public boolean isRegistrationInvitationsFacebookGameRequestsEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.registrationInvitationsFacebookGameRequests;
    }

    public List<String> getFacebookPermissions() {
        return Arrays.asList("email", "user_friends", "user_likes");
    }

    public List<String> getAgePermissions() {
        return Collections.singletonList("user_birthday");
    }

    public boolean isSubscriptionEnabled() {
        return isMonetizationEnabled();
    }

    /** Whether the context turns the activity feed on: home's feed tab then shows it. */
    public boolean isFeedEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.isFeedEnabled;
    }


    /** Used while no configuration names one; a setting (System property sounds.facebook.app.id). */
    private static final String DEFAULT_FACEBOOK_APP_ID = System.getProperty("sounds.facebook.app.id", "0");

    @Inject
    public SoundsPrefs(Context context) {
        super(context, "soundsapp_general");
    }

    @Nullable
    public String getFacebookId() {
        return getPrefs().getString("facebook.id", null);
    }

    public void setFacebookId(@Nullable String facebookId) {
        getPrefs().edit().putString("facebook.id", facebookId).apply();
    }

    public String getFacebookAppId() {
        return DEFAULT_FACEBOOK_APP_ID;
    }

    public String getFacebookConnectAppId() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.facebookConnectAppId != null
                ? configuration.facebookConnectAppId : getFacebookAppId();
    }

    @Nullable
    public String getSpotifyConnectKey() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration == null ? null : configuration.spotifyConnectClientId;
    }

    /** Spotify client id and secret. */
    public Tuple<String, String> getSpotifyCredentials() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration == null ? Tuple.of(null, null)
                : Tuple.of(configuration.spotifyClientId, configuration.spotifyClientSecret);
    }

    @Nullable
    public String getFaqUrl() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration == null ? null : configuration.faqUrl;
    }

    public boolean isAmplitudeEnabled() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.amplitudeEnabled;
    }

    public boolean isPro() {
        SoundsConfiguration configuration = getConfiguration();
        return configuration != null && configuration.pro;
    }

    /** The events a tracker may send, null when the server sets no list for it. */
    @Nullable
    public Set<String> getEventWhitelist(String trackerName) {
        SoundsContext context = getSoundsContext();
        if (context == null || context.eventsWhitelists == null) {
            return null;
        }
        if ("amplitude".equalsIgnoreCase(trackerName) && context.eventsWhitelists.amplitude != null) {
            return new HashSet<>(context.eventsWhitelists.amplitude);
        }
        return null;
    }

    /** The sources the configuration lets search, in its order. */
    public List<Source> getSearchProviders() {
        SoundsConfiguration configuration = getConfiguration();
        if (configuration == null || configuration.providers == null) {
            return Collections.emptyList();
        }
        List<Source> sources = new ArrayList<>();
        for (SoundsConfiguration.SoundsProviderConfig provider : configuration.providers) {
            Source source = Source.fromString(provider.type == null ? "" : provider.type);
            if (provider.enableSearch && source != Source.NONE) {
                sources.add(source);
            }
        }
        return sources;
    }

    public int getReferrerId() {
        return getPrefs().getInt("referrer.id", -1);
    }

    @Nullable
    public String getReferrerName() {
        return getPrefs().getString("referrer.name", null);
    }

    public void saveLastShare(@Nullable SoundsTrack track, ShareApp app) {
        getPrefs().edit()
                .putString("last_share.track_id", track == null ? null : track.id)
                .putString("last_share.app", app == null ? null : app.getPackageName())
                .putLong("last_share.time", System.currentTimeMillis())
                .apply();
    }

    public boolean isFindFriendsBadgeShown() {
        return getPrefs().getBoolean("find_friends.badge_shown", false);
    }

    public boolean getExtraOnboardingFollowOverride() {
        return getPrefs().getBoolean("onboarding.follow_override", false);
    }

    public void setExtraOnboardingFollowOverride(boolean override) {
        getPrefs().edit().putBoolean("onboarding.follow_override", override).apply();
    }

    public void setUpdateDialogDisplayed(boolean displayed) {
        getPrefs().edit().putBoolean("update_dialog.displayed", displayed).apply();
    }

    public void setPresentationSeen(boolean seen) {
        getPrefs().edit().putBoolean("onboarding.presentation_seen", seen).apply();
    }

    public boolean isRateOurAppClicked() {
        return getPrefs().getBoolean("settings.rate_our_app_clicked", false);
    }

    public void setRateOurAppClicked(boolean clicked) {
        getPrefs().edit().putBoolean("settings.rate_our_app_clicked", clicked).apply();
    }

    public boolean isFollowUsSnapchatClicked() {
        return getPrefs().getBoolean("settings.follow_us_snapchat_clicked", false);
    }

    public void setFollowUsSnapchatClicked(boolean clicked) {
        getPrefs().edit().putBoolean("settings.follow_us_snapchat_clicked", clicked).apply();
    }

    public boolean isFollowUsInstagramClicked() {
        return getPrefs().getBoolean("settings.follow_us_instagram_clicked", false);
    }

    public void setFollowUsInstagramClicked(boolean clicked) {
        getPrefs().edit().putBoolean("settings.follow_us_instagram_clicked", clicked).apply();
    }

    @Override
    public long getFirstStartTime() {
        return getPrefs().getLong("app.first_start_time", 0);
    }

    @Override
    public void setFirstStartTime(long time) {
        getPrefs().edit().putLong("app.first_start_time", time).apply();
    }

    @Override
    public boolean isSnapchatWarningNeeded() {
        return getPrefs().getBoolean("share.snapchat_warning_needed", true);
    }

    @Override
    public void dismissSnapchatWarning() {
        getPrefs().edit().putBoolean("share.snapchat_warning_needed", false).apply();
    }

    @Override
    public String getLayerToken() {
        return getPrefs().getString("messenger.layer_token", null);
    }

    @Override
    public void setLayerToken(String token) {
        getPrefs().edit().putString("messenger.layer_token", token).apply();
    }

    @Override
    public void setPlayingTab(com.syvinix.soundsapp.domain.sounds.tab.Tab tab) {
        getPrefs().edit().putInt("radio.playing_tab", tab.id).apply();
    }

    @Override
    public TabData<com.syvinix.soundsapp.data.music.model.Track, SocialApp> pending() {
        String track = getPrefs().getString("share.pending_track", null);
        String app = getPrefs().getString("share.pending_app", null);
        if (track == null || app == null) {
            return null;
        }
        // The track is kept as its parcel, in Base64.
        byte[] bytes = android.util.Base64.decode(track, android.util.Base64.DEFAULT);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        com.syvinix.soundsapp.data.music.model.Track pendingTrack = com.syvinix.soundsapp.data.music.model.Track.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return TabData.of(pendingTrack, SocialApp.valueOf(app));
    }

    @Override
    public void clearPending() {
        getPrefs().edit().remove("share.pending_track").remove("share.pending_app").apply();
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        return new FeatureFlags(getSoundsContext());
    }

    @Override
    public List<com.syvinix.soundsapp.domain.sounds.tab.Tab> getTabs() {
        String json = getPrefs().getString("home.tabs", null);
        if (json == null) {
            return new ArrayList<>();
        }
        com.syvinix.soundsapp.data.sounds.keep.SoundsTab[] tabs = new Gson().fromJson(json, com.syvinix.soundsapp.data.sounds.keep.SoundsTab[].class);
        return com.syvinix.soundsapp.domain.sounds.tab.Tabs.parseTabs(java.util.Arrays.asList(tabs));
    }
}
