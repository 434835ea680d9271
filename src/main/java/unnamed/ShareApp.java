/*
 * Enumerates apps that content can be shared to or opened with. Each constant holds a display
 * label, an Android package name, a share name used for lookups and an optional drawable. Static
 * helpers return fixed social and music subsets, pick the first installed social app, and resolve
 * a constant from its share name or enum name. Instances check installation through PackageManager
 * and cache the answer, load icons, and can show a dialog offering to open the store page for the
 * package.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum  ShareApp {
    /**
     * Constants built with four arguments carry their own share name and icon. The two-argument
     * ones use the label as share name and fall back to the app's own icon.
     */
    SMS("SMS", "com.google.android.apps.messaging", "sms", R.drawable.ic_share_sms),
    SMS_MMS("SMS", "com.android.mms", "sms", R.drawable.ic_share_sms),
    HANGOUTS("Hangouts", "com.google.android.talk"),
    GO_SMS_PRO("GO SMS Pro", "com.jb.gosms"),
    GOOGLE_PLUS("Google+", "com.google.android.apps.plus"),
    FBMESSENGER("fbmessenger", "com.facebook.orca", "messenger", R.drawable.ic_share_messenger),
    SKYPE("Skype", "com.skype.raider"),
    WHATSAPP("WhatsApp", "com.whatsapp", "WhatsApp", R.drawable.ic_share_whatsapp),
    WE_CHAT("WeChat", "com.tencent.mm", "WeChat", R.drawable.ic_share_wechat),
    LINE("LINE", "jp.naver.line.android", "Line", R.drawable.ic_share_line),
    EMAIL("Email", "com.google.android.email"),
    GMAIL("Gmail", "com.google.android.gm"),
    FACEBOOK("Facebook", "com.facebook.katana", "Facebook", R.drawable.ic_share_facebook),
    INSTAGRAM("Instagram", "com.instagram.android", "Instagram", R.drawable.ic_share_instagram),
    VINE("Vine", "co.vine.android"),
    TWITTER("Twitter", "com.twitter.android", "Twitter", R.drawable.ic_share_twitter),
    SNAPCHAT("Snapchat", "com.dorberel.android", "Snapchat", R.drawable.ic_share_snapchat),

    APPLE_MUSIC("Apple Music", "com.apple.android.music"),

    DEEZER("Deezer", "deezer.android.app"),
    SOUNDCLOUD("SoundCloud", "com.soundcloud.android"),
    SPOTIFY("Spotify", "com.spotify.music"),
    PANDORA_RADIO("Pandora Radio", "com.pandora.android"),
    PLAY_MUSIC("Google Play Music", "com.google.android.music"),
    PANDORA("Pandora", "com.pandora.android"),
    YOUTUBE_MUSIC("Youtube Music", "com.google.android.apps.youtube.music"),
    YOUTUBE("Youtube", "com.google.android.youtube"),
    HEART_RADIO("HeartRadio", "com.clearchannel.iheartradio.controller"),
    FREE_MUSIC_PLAYER("Free Music Player", "com.transactione.freemusic"),
    FREE_MUSIC("Free Music", "com.zentertain.freemusic"),
    NAPSTER_MUSIC("Napster Music", "com.rhapsody"),
    SHAZAM("Shazam", "com.shazam.android"),
    SPINRILLA("Spinrilla", "com.madebyappolis.spinrilla"),
    FREE_MUSIC_MP3_PLAYER("Free Music MP3 Player", "mbinc12.mb32b"),


    MESSENGER("messenger", "com.syvinix.getsoundsapp"),
    FB_MESSENGER_DIRECT("Facebook Messenger Direct", "com.facebook.orca"),

    CHROME("Chrome", "com.android.chrome"),

    /**
     * Its package name is not an installable package, so getIcon finds it through its drawable,
     * and findInstalled returns it as the fallback choice.
     */
    PHOTO_LIBRARY("Photo Library", "photo_library", "photo_library", R.drawable.ic_share_photo_library);

    private final String label;
    private final String packageName;
    /**
     * Defaults to the label in the two-argument constructor. Several constants share a share name;
     * for example SMS and SMS_MMS both use "sms".
     */
    private String shareName;
    @DrawableRes
    private int iconResId = -1;
    /**
     * Cached per enum constant, and enum constants live as long as the process, so the first
     * answer sticks until restart.
     */
    private Boolean installedCache = null;

    ShareApp(String label, String packageName){
        this.label = label;
        this.packageName = packageName;
        this.shareName = label;
    }

    ShareApp(String label, String packageName, String shareName, @DrawableRes int iconResId){
        this.label = label;
        this.packageName = packageName;
        this.shareName = shareName;
        this.iconResId = iconResId;
    }


    public String getLabel(){
        return label;
    }

    public String getShareName() {
        return shareName;
    }

    public String getPackageName() {
        return packageName;
    }

    // Return enum values that are only relevant for social
    public static List<ShareApp> getSocialApps() {
        // Order matters: findInstalled returns the first installed entry of this list.
        return Arrays.asList(INSTAGRAM,
                WHATSAPP,
                SNAPCHAT,
                FBMESSENGER,
                WE_CHAT,
                FACEBOOK,
                TWITTER,
                SMS,
                LINE,
                SMS_MMS,
                PHOTO_LIBRARY);
    }

    // Return enum values that are only relevant for music
    public static List<ShareApp> getMusicApps() {
        return Arrays.asList(PLAY_MUSIC,
                YOUTUBE_MUSIC,
                SOUNDCLOUD,
                SPOTIFY,
                PANDORA,
                PANDORA_RADIO,
                DEEZER);
    }

    public static ShareApp findInstalled(PackageManager pm) {
        for (ShareApp app : getSocialApps()) {
            if (app.isInstalled(pm)) {
                return app;
            }
        }
        // Falls back to PHOTO_LIBRARY when no app in the social list is installed.
        return PHOTO_LIBRARY;
    }

    public static ShareApp findInstalledOrDefault(PackageManager pm) {
        ShareApp found = findInstalled(pm);
        return found != null ? found : PHOTO_LIBRARY;
    }

    public boolean isInstalled(@Nullable PackageManager pm){
        // A null PackageManager answers false without touching the cache, so a later call with a
        // real one still checks.
        if (pm == null) {
            return false;
        }
        if(installedCache == null) {
            try {
                // Returns normally only if the package exists. The flags value 0 asks for no extra
                // data.
                pm.getApplicationInfo(packageName, 0);
                installedCache = true;
            } catch (PackageManager.NameNotFoundException exc) {
                installedCache = false;
            }
        }
        return installedCache;
    }

    public void promptInstall(Context context){
        String messageTemplate = context.getResources().getString(R.string.share_app_not_installed);
        new AlertDialog.Builder(context)
                .setTitle(R.string.share_app_not_installed_title)
                .setMessage(String.format(Locale.US, messageTemplate, getLabel()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The OK button opens the store listing for this constant's package name.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                })
                .setNegativeButton(context.getString(R.string.close_with_emoji, Emoji.HEART_BREAK.buildEmoji()), (dialog, which) -> {
                    //Do nothing
                })
                .create()
                .show();
    }


    public Drawable getIcon(Context context) {
        // A bundled icon is returned without checking whether the app is installed.
        if (iconResId != -1) {
            return context.getResources().getDrawable(iconResId);
        }
        PackageManager pm = context.getPackageManager();
        if (!isInstalled(pm)) {
            return null;
        }
        try {
            // This can still throw if the package was removed after installedCache was set, in
            // which case null is returned.
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static ShareApp fromShareNameOrDefault(String shareName, ShareApp defaultShareApp) {
        for (ShareApp app : values()) {
            // Matching ignores case and takes the first match in declaration order, so "SMS"
            // resolves to SMS, never SMS_MMS.
            if (app.shareName.equalsIgnoreCase(shareName)) {
                return app;
            }
        }
        return defaultShareApp;
    }

    @Nullable
    public static ShareApp fromShareName(String shareName) {
        // Same match as fromShareNameOrDefault, but returns null instead of a default.
        for (ShareApp app : values()) {
            if (app.shareName.equalsIgnoreCase(shareName)) {
                return app;
            }
        }
        return null;
    }

    @Nullable
    public static ShareApp fromEnumName(String enumName) {
        for (ShareApp app : values()) {
            // Matches the constant name, not the share name, ignoring case.
            if (app.name().equalsIgnoreCase(enumName)) {
                return app;
            }
        }
        return null;
    }
}
