// Starts the replacement servers (the app's backend and the web APIs it calls) on 127.0.0.1 and points the host settings at them.
package com.syvinix.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One entry point for the start command and the tests: {@link #start()} starts every server once (free ports),
 * sets the System properties the code reads its hosts from, and returns them (property name to base URL).
 */
public final class ReplacementServers {

    private static Map<String, String> started;
    private static SoundsBackend backend;
    private static WebApis web;

    public static synchronized Map<String, String> start() {
        return start(0);
    }

    /** With basePort 0 each server takes a free port; otherwise the servers take basePort, basePort + 1, ... */
    public static synchronized Map<String, String> start(int basePort) {
        if (started != null) return started;
        try {
            backend = new SoundsBackend();
            SoundsRoutes sounds = new SoundsRoutes(backend);
            web = new WebApis(backend);
            int[] port = {basePort};
            Map<String, String> urls = new LinkedHashMap<>();
            String api = StubHttp.start(next(port), sounds::api);
            backend.apiBase = api;
            // API_URL ends with a slash: the code appends paths such as "stream/youtube/tracks/" to it
            urls.put("sounds.api.url", api + "/");
            urls.put("sounds.customers.url", api);
            urls.put("sounds.gateway.url", StubHttp.start(next(port), sounds::gateway));
            urls.put("sounds.medias.url", StubHttp.start(next(port), sounds::medias));
            urls.put("sounds.messenger.url", new MessengerSocket(backend).start(next(port)));
            urls.put("sounds.itunes.url", StubHttp.start(next(port), web::itunes) + "/");
            urls.put("sounds.itunes.rss.url", StubHttp.start(next(port), web::itunesRss) + "/");
            urls.put("sounds.spotify.api.url", StubHttp.start(next(port), web::spotify));
            urls.put("sounds.spotify.accounts.url", StubHttp.start(next(port), web::spotifyAccounts));
            urls.put("sounds.soundcloud.url", StubHttp.start(next(port), web::soundcloud));
            urls.put("sounds.songkick.url", StubHttp.start(next(port), web::songkick));
            urls.put("sounds.facebook.graph.url", StubHttp.start(next(port), web::facebookGraph));
            urls.put("sounds.instagram.url", StubHttp.start(next(port), web::instagram));
            urls.put("sounds.digits.url", StubHttp.start(next(port), web::digits));
            urls.put("algolia.host", StubHttp.start(next(port), web::algolia));
            for (Map.Entry<String, String> e : urls.entrySet()) System.setProperty(e.getKey(), e.getValue());
            // Debian's ffmpeg package serves the program the app installs from its assets on a phone
            if (System.getProperty("sounds.ffmpeg.path") == null) System.setProperty("sounds.ffmpeg.path", "/usr/bin/ffmpeg");
            started = Collections.unmodifiableMap(urls);
            return started;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Another person's action on the started backend, as its own state method does it: the user followerId follows followedId. */
    public static synchronized boolean follow(int followerId, int followedId) {
        return backend.follow(backend.users.get(followerId), backend.users.get(followedId));
    }

    /** Another person's action on the started backend: the user viewerId opens viewedId's profile. */
    public static synchronized void view(int viewerId, int viewedId) {
        backend.view(backend.users.get(viewerId), backend.users.get(viewedId));
    }

    /** How many of the user's notifications were marked read on the started backend. */
    public static synchronized int notificationsRead(int userId) {
        return backend.users.get(userId).readNotifications.size();
    }

    /** Another person's action on the started backend: the user likerId likes the playlist. */
    public static synchronized boolean likePlaylist(int likerId, int playlistId) {
        return backend.likePlaylist(backend.users.get(likerId), backend.playlists.get(playlistId));
    }

    /** Another person's action on the started backend: the user likerId likes the status (a mood). */
    public static synchronized boolean likeStatus(int likerId, int statusId) {
        return backend.likeStatus(backend.users.get(likerId), statusId);
    }

    /** Another person's action on the started backend: the user posts a story (a video) on the track of that external id. */
    public static synchronized void story(int userId, String track) {
        backend.stories.add(StubHttp.map("id", backend.stories.size() + 1, "user", userId, "track", backend.uidOf(null, track), "time", new java.util.Date()));
    }

    /** The direct link messages the replacement Instagram received: from, recipient, text and link. */
    public static synchronized java.util.List<Map<String, Object>> instagramMessages() {
        return new java.util.ArrayList<>(web.igMessages);
    }

    /** Puts the started backend's SoundsAPI in or out of maintenance mode. */
    public static synchronized void maintenance(boolean on) {
        backend.maintenance = on;
    }

    private static int next(int[] port) {
        return port[0] == 0 ? 0 : port[0]++;
    }

    private ReplacementServers() {
    }
}
