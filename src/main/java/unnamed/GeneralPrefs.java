package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.syvinix.soundsapp.data.sounds.keep.SoundsConfiguration;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.sounds.keep.SoundsJWTToken;

import javax.inject.Inject;

/**
 * The app's general settings in the "soundsapp_general" preferences file: tokens, the last
 * context fetched from the server, purchases and unlocks.
 */
public class GeneralPrefs extends BasePreferences {

    protected static final Gson GSON = new Gson();

    private SoundsContext cachedContext;

    @Inject
    public GeneralPrefs(Context context) {
        super(context, "soundsapp_general");
    }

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

    public boolean isSubscriptionEnabled() {
        return isMonetizationEnabled();
    }
}
