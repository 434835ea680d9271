/*
 * Turns tab descriptions (SoundsTab) into Tab objects, and builds a single playlist tab straight
 * from a track set. parseTabs passes each entry to parseTab. parseTab maps the type string to Type
 * and checks the name, then, for every type except LEADERBOARD, calls buildExtras to check the
 * caption and type-specific ids and build the PlaylistExtras. Unknown types raise
 * UnsupportedTypeException and bad data raises InvalidDataException; parseTabs catches both, logs
 * them and drops only that entry.
 */
package com.syvinix.soundsapp.domain.sounds.tab;

import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTab;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTabConf;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvalidDataException;
import unnamed.LogUtils;
import unnamed.TextHelper;
import unnamed.UnsupportedTypeException;

/**
 * Helper class to create {@link com.syvinix.soundsapp.domain.sounds.tab.Tab}s.
 */
public final class Tabs {

    private static final String TAG = LogUtils.makeTag(Tabs.class);

    public static Tab createTab(TrackSetId trackSetId, String title, SoundsTabConf info) {
        // The search source comes from the track set itself and no banner is set; caption and
        // watermark come from the tab config.
        PlaylistExtras extras = new PlaylistExtras(trackSetId, info.caption, trackSetId.getSource(), null,
                info.watermark);
        // Uses id 0 rather than an id taken from a SoundsTab entry.
        return new Tab(0, title, extras);
    }

    /**
     * Maps each type string found in tab data to a constant; only LEADERBOARD produces a tab
     * without playlist extras.
     */
    enum Type {

        LEADERBOARD("leaderboard"),

        SOUNDCLOUD_PLAYLIST("soundcloud"),

        SOUNDCLOUD_FAVORITES("soundcloud_favorites"),

        SPOTIFY_PLAYLIST("spotify"),

        LOCAL("local");

        private String jsonName;

        Type(String jsonName) {
            this.jsonName = jsonName;
        }

        /*
         * Return Type described in JSON or null
         */
        public static Type jsonToType(String jsonName) {
            // Linear scan over the constants; a null or unmatched string falls through to null,
            // which parseTab turns into UnsupportedTypeException.
            for (Type type : values()) {
                if (type.jsonName.equals(jsonName)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Parses the tabs, skipping unknown or invalid ones and keeping only the first tab
     * without playlist extras.
     */
    public static List<Tab> parseTabs(List<SoundsTab> sTabs) {
        List<Tab> tabs = new ArrayList<>(sTabs.size());
        // Set once the first tab without playlist extras is kept, and later such tabs are skipped.
        // E.g. types [leaderboard, spotify, leaderboard] give two tabs: the first leaderboard and
        // the spotify one.
        boolean hasSearch = false;
        for (SoundsTab sTab : sTabs) {
            try {
                Tab tab = parseTab(sTab);
                if (tab.playlistExtras == null) {
                    if (hasSearch) {
                        continue;
                    }
                    hasSearch = true;
                }
                tabs.add(tab);
            } catch (UnsupportedTypeException e) {
                // Unknown types are only warned about; exceptions other than these two are not
                // caught and propagate to the caller.
                LogUtils.warn(TAG, "Ignore unknown tab " + sTab);
            } catch (InvalidDataException e) {
                // Data issue
                LogUtils.exception(TAG, "Invalid tab " + sTab + ", " + e, e);
            }
        }
        return tabs;
    }

    public static Tab parseTab(SoundsTab sTab) throws InvalidDataException, UnsupportedTypeException {
        // Type
        Type type = Type.jsonToType(sTab.type);
        if (type == null) {
            throw new UnsupportedTypeException("Unknown type: " + sTab.type);
        }

        // Name
        if (TextHelper.isEmpty(sTab.name)) {
            throw new InvalidDataException("Empty name");
        }

        // TrackSetId, Source, Name, Caption
        Tab tab;
        switch (type) {
            case LEADERBOARD:
                // A leaderboard tab carries only id and name, so buildExtras is never called for
                // it.
                tab = new Tab(sTab.id, sTab.name, null); // No more info
                break;
            default:
                tab = new Tab(sTab.id, sTab.name, buildExtras(sTab, type));
                break;
        }

        return tab;
    }

    private static PlaylistExtras buildExtras(SoundsTab sTab, Type type)
            throws InvalidDataException, UnsupportedTypeException {
        Source searchType = null;
        if (sTab.searchType != null) {
            // A missing or unrecognised search type leaves searchType null instead of rejecting
            // the tab.
            switch (sTab.searchType) {
                case "soundcloud":
                    searchType = Source.SOUNDCLOUD;
                    break;
                case "spotify":
                    searchType = Source.SPOTIFY;
                    break;
                case "local":
                    searchType = Source.LIBRARY;
            }
        }
        // The caption is checked before the type-specific ids, so a tab missing both reports the
        // empty caption.
        if (TextHelper.isEmpty(sTab.caption)) {
            throw new InvalidDataException("Empty caption");
        }
        TrackSetId id;
        switch (type) {
            case SOUNDCLOUD_PLAYLIST:
                if (TextHelper.isEmpty(sTab.externalId)) {
                    throw new InvalidDataException("Expecting id from " + sTab);
                } else {
                    id = TrackSetId.newPlaylist(Source.SOUNDCLOUD, sTab.externalId);
                }
                break;
            case SOUNDCLOUD_FAVORITES:
                if (TextHelper.isEmpty(sTab.externalUsername)) {
                    throw new InvalidDataException("Expecting username from " + sTab);
                } else {
                    id = TrackSetId.newFavorites(Source.SOUNDCLOUD, sTab.externalUsername);
                }
                break;
            case SPOTIFY_PLAYLIST:
                if (TextHelper.isEmpty(sTab.externalId) || TextHelper.isEmpty(sTab.externalUsername)) {
                    throw new InvalidDataException("Expecting Id/Username from " + sTab);
                } else {
                    // Spotify playlists are keyed as username:id, e.g. externalUsername u1 and
                    // externalId p9 give u1:p9.
                    id = TrackSetId.newPlaylist(Source.SPOTIFY, sTab.externalUsername + ":" + sTab.externalId);
                }
                break;
            case LOCAL:
                // Library tabs need neither an external id nor a username.
                id = TrackSetId.newLibrary();
                break;
            default:
                // Reached only for a type with no case above, such as LEADERBOARD if it were
                // passed here. It is logged as an exception before the rethrow because parseTabs
                // only warns about UnsupportedTypeException.
                UnsupportedTypeException exception = new UnsupportedTypeException("Unsupported type "
                        + type + ", please support it. Ignored tab: " + sTab);
                LogUtils.exception(TAG, exception.toString(), exception);
                throw exception;
        }

        // Banner and watermark are passed on as given, without checks.
        return new PlaylistExtras(id, sTab.caption, searchType, sTab.banner, sTab.watermark);
    }

    /**
     * Private constructor: the class only offers static helpers, so no instances are made.
     */
    private Tabs() {
     }
}
