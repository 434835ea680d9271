// Replacement for the app's backend (SoundsAPI, SoundsGatewayAPI, SoundsMediasAPI, SoundsAnalyticsAPI), in memory, for runs and tests on this machine.
package com.syvinix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.syvinix.stubserver.StubHttp.map;

/**
 * One state shared by the API, gateway and medias servers: users, sessions (bearer tokens), tracks,
 * playlists, activities for the feed, conversations, statuses, medias and what the analytics calls sent.
 */
final class SoundsBackend {

    static final class User {
        final int id;
        String username, name, email, bio = "", facebookId, facebookToken, phone, picture, artistId, countryCode = "US";
        double latitude, longitude;
        boolean botOptOut;
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        final List<String> likes = new ArrayList<>();
        final List<String> plays = new ArrayList<>();
        final List<String> shares = new ArrayList<>();
        final List<Integer> viewers = new ArrayList<>();
        final Map<Integer, Date> lastViews = new LinkedHashMap<>();
        final List<Map<String, Object>> medias = new ArrayList<>();
        final Set<String> likedArtists = new LinkedHashSet<>();
        final List<String> radio = new ArrayList<>();
        /** The radio (its owner's id) that the user's app last started. */
        Integer listensTo;
        List<String> soulmateTracks;
        final Set<Integer> readNotifications = new HashSet<>();

        User(int id) {
            this.id = id;
        }
    }

    static final class Playlist {
        final int id, owner;
        String name;
        final List<String> tracks = new ArrayList<>();
        final Set<Integer> likers = new LinkedHashSet<>();

        Playlist(int id, int owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    static final class Activity {
        final int id, actor;
        final String verb;
        final Object object;
        /** What the object went into (the playlist a track was added to), or null. */
        Object target;
        final Date time = new Date();

        Activity(int id, int actor, String verb, Object object) {
            this.id = id;
            this.actor = actor;
            this.verb = verb;
            this.object = object;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new LinkedHashMap<>();
    /** The user signed up from a device (X-Sounds-Device-Id), so a new anonymous token of that device finds its user again. */
    final Map<String, Integer> deviceUsers = new LinkedHashMap<>();
    final Map<Integer, Playlist> playlists = new LinkedHashMap<>();
    final List<Activity> activities = new ArrayList<>();
    final Map<String, Map<String, Object>> conversations = new LinkedHashMap<>();
    /** Messages of all conversations in the order posted: id (a number as text), author, cdate, conversation, data, mimeType. */
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> statuses = new ArrayList<>();
    /** Music stories: id, user, track (uid), time posted. */
    final List<Map<String, Object>> stories = new ArrayList<>();
    final Map<Integer, Set<Integer>> statusLikes = new LinkedHashMap<>();
    final List<String> searches = new ArrayList<>();
    final List<Map<String, Object>> received = new ArrayList<>();
    final Map<String, Boolean> mutes = new LinkedHashMap<>();
    private int nextUser = 100, nextActivity = 1, nextToken = 1;
    int nextPlaylist = 1000;
    /** Base URL of the API server, used for artwork and stream links. */
    String apiBase = "http://127.0.0.1";
    /** While on, the SoundsAPI answers every request as the backend in maintenance mode does (503). */
    volatile boolean maintenance;

    SoundsBackend() {
        JsonObject c = Catalogue.load();
        for (JsonElement e : c.getAsJsonArray("artists")) {
            JsonObject a = e.getAsJsonObject();
            User u = new User(a.get("id").getAsInt());
            u.name = a.get("name").getAsString();
            u.username = u.name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "");
            u.artistId = a.get("artist_id").getAsString();
            u.countryCode = a.get("country").getAsString();
            u.bio = a.get("genre").getAsString();
            users.put(u.id, u);
        }
        for (JsonElement e : c.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            tracks.put(t.get("source").getAsString() + ":" + t.get("external_id").getAsString(), t);
        }
        for (JsonElement e : c.getAsJsonArray("listeners")) {
            JsonObject l = e.getAsJsonObject();
            User u = new User(l.get("id").getAsInt());
            u.username = l.get("username").getAsString();
            u.name = l.get("name").getAsString();
            u.bio = l.get("bio").getAsString();
            users.put(u.id, u);
            for (JsonElement p : l.getAsJsonArray("plays")) {
                u.plays.add(p.getAsString());
                act(u, "track_played", p.getAsString());
            }
            for (JsonElement p : l.getAsJsonArray("likes")) {
                u.likes.add(p.getAsString());
                act(u, "track_liked", p.getAsString());
            }
        }
        for (JsonElement e : c.getAsJsonArray("stories")) {
            JsonObject st = e.getAsJsonObject();
            stories.add(map("id", stories.size() + 1, "user", st.get("user").getAsInt(), "track", uidOf(null, st.get("track").getAsString()), "time", new Date()));
        }
    }

    // region sessions

    String newToken(Integer userId) {
        String token = "tok-" + (nextToken++) + "-" + Long.toHexString(System.nanoTime());
        sessions.put(token, userId);
        return token;
    }

    private String sessionKey(StubHttp.Req r) {
        String t = r.bearer();
        return t != null ? t : "device:" + r.header("X-Sounds-Device-Id");
    }

    /** The user of the request's session; with create, a new user is made for a session that has none (a sign-up). */
    User me(StubHttp.Req r, boolean create) {
        String key = sessionKey(r);
        Integer id = sessions.get(key);
        String device = r.header("X-Sounds-Device-Id");
        if (id == null && device != null) id = deviceUsers.get(device);
        if (id == null && create) {
            User u = newUser();
            sessions.put(key, u.id);
            if (device != null) deviceUsers.put(device, u.id);
            return u;
        }
        return id == null ? null : users.get(id);
    }

    User newUser() {
        User u = new User(nextUser++);
        u.username = "user" + u.id;
        u.name = "User " + u.id;
        users.put(u.id, u);
        return u;
    }

    User byFacebookToken(String fbToken) {
        for (User u : users.values()) if (fbToken.equals(u.facebookToken)) return u;
        User u = newUser();
        u.facebookToken = fbToken;
        u.facebookId = "fb" + u.id;
        return u;
    }

    User userByKey(String key) {
        try {
            return users.get(Integer.parseInt(key));
        } catch (NumberFormatException e) {
            for (User u : users.values()) if (key.equalsIgnoreCase(u.username)) return u;
            return null;
        }
    }

    // endregion

    // region JSON of the models

    static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    List<User> followers(User u) {
        return users.values().stream().filter(o -> o.following.contains(u.id)).collect(Collectors.toList());
    }

    Map<String, Object> userJson(User u, User viewer) {
        Map<String, Object> m = map("id", u.id, "name", u.name, "username", u.username, "display_name", u.name,
                "profile_picture_url", u.picture != null ? u.picture : apiBase + "/images/users/" + u.id + ".png",
                "facebook_id", u.facebookId, "email", u.email, "bio", u.bio, "pro", false, "vip", false,
                "bot_opt_out", u.botOptOut, "featured", u.artistId != null,
                "follower_count", followers(u).size(), "following_count", u.following.size(),
                "media_count", u.medias.size(), "playlist_count", playlistsOf(u).size(),
                "is_following", viewer != null && u.following.contains(viewer.id),
                "is_followed", viewer != null && viewer.following.contains(u.id),
                "relationship", relationship(u, viewer),
                "is_blocked", viewer != null && viewer.blocked.contains(u.id),
                "can_message_user", true, "country_code", u.countryCode,
                "profile_view_count", u.viewers.size(), "is_current_user", viewer != null && viewer.id == u.id,
                "permalinks", map("radio", apiBase + "/radios/" + u.id, "story", apiBase + "/users/" + u.id + "/stories"));
        if (u.artistId != null) m.put("artist_id", u.artistId);
        Map<String, Object> last = lastStatusJson(u, viewer);
        if (last != null) {
            m.put("last_status", last);
            m.put("last_status_emoji", last.get("emoji"));
        }
        return m;
    }

    /** The user's latest status on a track (the mood set from the player), as SoundsStatus reads it; null before any. */
    Map<String, Object> lastStatusJson(User u, User viewer) {
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Map<String, Object> st = statuses.get(i);
            if (!Integer.valueOf(u.id).equals(st.get("user")) || st.get("track") == null) continue;
            Set<Integer> likes = statusLikes.getOrDefault((Integer) st.get("id"), Collections.emptySet());
            return map("id", st.get("id"), "text", st.get("text"), "emoji", st.get("emoji"), "created_at", st.get("created_at"),
                    "track", trackJson((String) st.get("track"), viewer),
                    "is_liked", viewer != null && likes.contains(viewer.id), "like_count", likes.size());
        }
        return null;
    }

    /** The moods the app's popular list reads (its NamedEmoji emojis): crying cat, crossed fingers, see-no-evil monkey, paper clip, sad, super happy, scissors. */
    static final List<String> POPULAR_EMOJIS = List.of("\uD83D\uDE3F", "\uD83E\uDD1E", "\uD83D\uDE48", "\uD83D\uDCCE", "\uD83D\uDE1E", "\uD83D\uDE04", "\u2702");

    /** The moods users set (statuses' emoji, as the app posts it), the ones the app reads, most used first. */
    List<String> popularEmojis() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> st : statuses) {
            Object emoji = st.get("emoji");
            if (emoji != null && POPULAR_EMOJIS.contains(emoji)) counts.merge((String) emoji, 1, Integer::sum);
        }
        return counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    List<Map<String, Object>> usersJson(Collection<User> list, User viewer) {
        return list.stream().map(u -> userJson(u, viewer)).collect(Collectors.toList());
    }

    User artistOf(JsonObject t) {
        return users.get(t.get("artist").getAsInt());
    }

    /** How many times all users played the track. */
    long playCount(String uid) {
        return users.values().stream().mapToLong(u -> u.plays.stream().filter(uid::equals).count()).sum();
    }

    Map<String, Object> trackJson(String uid, User viewer) {
        JsonObject t = tracks.get(uid);
        if (t == null) return null;
        User artist = artistOf(t);
        String ext = t.get("external_id").getAsString();
        long plays = playCount(uid);
        // the server's own track id is a number (the app keys tracks by source and external id)
        return map("id", new ArrayList<>(tracks.keySet()).indexOf(uid) + 1, "type", "track", "external_id", ext, "source", t.get("source").getAsString(),
                "title", t.get("title").getAsString(), "duration", t.get("duration").getAsInt(),
                "artwork_url", apiBase + "/images/tracks/" + ext + ".png",
                "big_artwork_url", apiBase + "/images/tracks/" + ext + ".png",
                "stream_url", apiBase + "/stream/youtube/tracks/" + uid + "/audio.wav",
                "artist", map("external_id", artist.artistId, "name", artist.name,
                        "avatar_url", apiBase + "/images/users/" + artist.id + ".png", "permalink", apiBase + "/users/" + artist.id),
                "mood", t.get("mood").getAsString(),
                "play_count", plays, "anonymous_listener_count", 0, "connected_listener_count", listenersOf(uid).size(),
                "playlist_count", playlists.values().stream().filter(p -> p.tracks.contains(uid)).count(),
                "like_count", users.values().stream().filter(u -> u.likes.contains(uid)).count(),
                "share_count", users.values().stream().mapToLong(u -> u.shares.stream().filter(uid::equals).count()).sum(),
                "is_liked", viewer != null && viewer.likes.contains(uid),
                "is_shared", viewer != null && viewer.shares.contains(uid),
                "current_user_play_count", viewer == null ? 0 : viewer.plays.stream().filter(uid::equals).count());
    }

    List<Map<String, Object>> tracksJson(Collection<String> uids, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String uid : uids) {
            Map<String, Object> t = trackJson(uid, viewer);
            if (t != null) out.add(t);
        }
        return out;
    }

    List<User> listenersOf(String uid) {
        return users.values().stream().filter(u -> u.plays.contains(uid)).collect(Collectors.toList());
    }

    /** The uid of a track named by a universal id ("soundcloud:1001"), an external id, the server's own id or a source and id. */
    String uidOf(String source, String id) {
        if (id == null) return null;
        if (tracks.containsKey(id)) return id;
        String s = source == null || source.isEmpty() ? null : source + ":" + id;
        if (s != null && tracks.containsKey(s)) return s;
        for (Map.Entry<String, JsonObject> e : tracks.entrySet())
            if (e.getValue().get("external_id").getAsString().equals(id)) return e.getKey();
        // the server's own numeric track id (trackJson's "id")
        int n = id.matches("\\d{1,9}") ? Integer.parseInt(id) : 0;
        if (n >= 1 && n <= tracks.size()) return new ArrayList<>(tracks.keySet()).get(n - 1);
        // a track the web APIs serve, its id wrapping the catalogue's ("it1004", "sp1004", "sc1004"), or its global id ("itunes:it1004")
        String web = id.substring(id.indexOf(':') + 1).replaceFirst("^(it|sp|sc)(?=\\d)", "");
        if (!web.equals(id)) return uidOf(null, web);
        return null;
    }

    List<Playlist> playlistsOf(User u) {
        return playlists.values().stream().filter(p -> p.owner == u.id).collect(Collectors.toList());
    }

    Map<String, Object> playlistJson(Playlist p, User viewer, boolean withTracks) {
        List<String> artworks = new ArrayList<>();
        for (int i = p.tracks.size() - 1; i >= 0 && artworks.size() < 4; i--) {
            Map<String, Object> t = trackJson(p.tracks.get(i), null);
            if (t != null) artworks.add((String) t.get("artwork_url"));
        }
        return map("id", p.id, "name", p.name, "track_count", p.tracks.size(), "type", "playlist",
                "tracks", withTracks ? tracksJson(p.tracks, viewer) : new ArrayList<>(),
                "owner", userJson(users.get(p.owner), viewer), "like_count", p.likers.size(),
                "is_liked", viewer != null && p.likers.contains(viewer.id), "is_owner", viewer != null && viewer.id == p.owner,
                "last_track_artworks", artworks, "unseen_track_count", 0);
    }

    /** A user's radio: a playlist of type radio holding the tracks added to it. */
    Map<String, Object> radioJson(User u, User viewer) {
        Map<String, Object> m = playlistJson(new Playlist(u.id, u.id, u.name + " radio"), viewer, false);
        List<String> tracks = radioTracks(u);
        m.put("type", "radio");
        m.put("tracks", tracksJson(tracks, viewer));
        m.put("track_count", tracks.size());
        Object[] now = radioNow(u);
        m.put("current_track", now == null ? null : trackJson((String) now[0], viewer));
        return m;
    }

    /** When each user's radio began to play (its first track added); a radio of what its owner played plays since the server started. */
    final Map<Integer, Long> radioSince = new LinkedHashMap<>();
    private final long started = System.currentTimeMillis();

    /** What a user's radio plays: the tracks added to it, or else the tracks its owner played, in the order first played. */
    List<String> radioTracks(User u) {
        if (!u.radio.isEmpty()) return u.radio;
        return new ArrayList<>(new LinkedHashSet<>(u.plays)).stream().filter(tracks::containsKey).collect(Collectors.toList());
    }

    /** A radio plays its tracks one after the other in a loop, live: the track on air now and how far into it (ms), or null for a silent radio. */
    Object[] radioNow(User u) {
        List<String> list = radioTracks(u);
        long total = 0;
        for (String uid : list) total += tracks.get(uid).get("duration").getAsLong();
        if (total <= 0) return null;
        long at = (System.currentTimeMillis() - radioSince.getOrDefault(u.id, started)) % total;
        for (String uid : list) {
            long d = tracks.get(uid).get("duration").getAsLong();
            if (at < d) return new Object[]{uid, at};
            at -= d;
        }
        return null;
    }

    Activity act(User actor, String verb, Object object) {
        Activity a = new Activity(nextActivity++, actor.id, verb, object);
        activities.add(a);
        return a;
    }

    /** follower follows followed; a new follow is an activity, in followed's notifications (the feed leaves follows out). */
    boolean follow(User follower, User followed) {
        if (follower == followed || !follower.following.add(followed.id)) return false;
        act(follower, "user_followed", userJson(followed, null));
        return true;
    }

    /** viewer opens viewed's profile: one more view, and the time of viewer's last view. */
    void view(User viewer, User viewed) {
        viewed.viewers.add(viewer.id);
        viewed.lastViews.put(viewer.id, new Date());
    }

    /** liker likes the playlist; a new like is an activity (answered with the playlist as it stands), in the owner's notifications. */
    boolean likePlaylist(User liker, Playlist p) {
        if (!p.likers.add(liker.id)) return false;
        act(liker, "playlist_liked", p);
        return true;
    }

    /** liker likes the status (a mood); a new like of one on a track is an activity (the status with its track), in its owner's notifications (the feed leaves it out). */
    boolean likeStatus(User liker, int statusId) {
        if (!statusLikes.computeIfAbsent(statusId, k -> new LinkedHashSet<>()).add(liker.id)) return false;
        Map<String, Object> st = statuses.get(statusId - 1);
        if (st.get("track") != null) act(liker, "status_liked", map("id", statusId, "text", st.get("text"), "emoji", st.get("emoji"),
                "created_at", st.get("created_at"), "track", trackJson((String) st.get("track"), null))).target = st.get("user");
        return true;
    }

    /** What others did to the viewer (followed them, liked their playlist or mood), newest first, one activity group each, and on the first page
     * who viewed the viewer's profile as one profile_viewed group (each viewer's last view, newest first) in its place by time; offset is the last id seen. */
    List<Map<String, Object>> notifications(User viewer, String offset) {
        List<Map<String, Object>> out = activityGroups(viewer, offset, a -> notifies(viewer, a));
        if (viewer == null || offset != null || viewer.lastViews.isEmpty()) return out;
        List<Object> views = viewer.lastViews.entrySet().stream().sorted(Map.Entry.<Integer, Date>comparingByValue().reversed())
                .map(e -> map("activity_data", map("id", "v" + e.getKey(), "actor", userJson(users.get(e.getKey()), viewer), "verb", "profile_viewed",
                        "time", date(e.getValue())))).collect(Collectors.toList());
        String latest = date(Collections.max(viewer.lastViews.values()));
        int at = 0;
        while (at < out.size() && ((String) out.get(at).get("updated_at")).compareTo(latest) > 0) at++;
        // named a0: taken as the offset (the group last), the next page holds nothing older
        out.add(at, map("type", "activity_group", "id", "a0", "activities", views, "activity_count", viewer.viewers.size(),
                "actor_count", views.size(), "verb", "profile_viewed", "updated_at", latest));
        return out;
    }

    private static boolean notifies(User viewer, Activity a) {
        return a.actor != viewer.id && ("user_followed".equals(a.verb)
                ? Integer.valueOf(viewer.id).equals(((Map<?, ?>) a.object).get("id"))
                : "playlist_liked".equals(a.verb) ? ((Playlist) a.object).owner == viewer.id
                : "status_liked".equals(a.verb) && Integer.valueOf(viewer.id).equals(a.target));
    }

    /** The same notifications as the older list reads them: page (0 first) of 20, newest first, each with its read state. */
    List<Map<String, Object>> notificationPage(User viewer, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        int skip = page * 20;
        for (int i = activities.size() - 1; viewer != null && i >= 0 && out.size() < 20; i--) {
            Activity a = activities.get(i);
            if (!notifies(viewer, a) || skip-- > 0) continue;
            boolean follow = "user_followed".equals(a.verb);
            User actor = users.get(a.actor);
            out.add(map("id", a.id, "type", follow ? "follow" : "like", "created_at", date(a.time), "has_read", viewer.readNotifications.contains(a.id),
                    "message", actor.name + (follow ? " started following you" : "status_liked".equals(a.verb) ? " liked your mood" : " liked your playlist"), "user", userJson(actor, viewer)));
        }
        return out;
    }

    Map<String, Object> activityJson(Activity a, User viewer) {
        Object object = a.object instanceof String ? trackJson((String) a.object, viewer)
                : a.object instanceof Playlist ? playlistJson((Playlist) a.object, viewer, false) : a.object;
        Map<String, Object> json = map("id", "a" + a.id, "foreign_id", "activity:" + a.id, "origin", "user:" + a.actor,
                "actor", userJson(users.get(a.actor), viewer), "verb", a.verb, "time", date(a.time), "object", object);
        if (a.target instanceof Playlist) json.put("target", playlistJson((Playlist) a.target, viewer, false));
        return json;
    }

    /** What the people the viewer follows did, newest first, in activity groups (a run of one person's likes, or shares, is one); offset is the last id seen. */
    List<Map<String, Object>> feed(User viewer, String offset) {
        List<Map<String, Object>> out = activityGroups(viewer, offset, a -> viewer.following.contains(a.actor) && !a.verb.matches("user_followed|status_liked")
                && !(a.object instanceof String && !tracks.containsKey(a.object)));
        // the first page opens with the stories of the past day of the people followed
        List<Map<String, Object>> stories = new ArrayList<>();
        if (viewer != null && offset == null) for (Integer id : viewer.following) stories.addAll(storiesJson(users.get(id), viewer, 86400));
        if (!stories.isEmpty()) out.add(0, map("type", "music_stories", "data", stories, "url", apiBase + "/feed"));
        return out;
    }

    /** The viewer's activities that pass the filter, newest first, up to 20 groups before the offset (the last id seen): one activity group each, but a run of one actor's likes (or shares) is one group, named by its oldest. */
    private List<Map<String, Object>> activityGroups(User viewer, String offset, Predicate<Activity> shown) {
        List<Map<String, Object>> out = new ArrayList<>();
        int before = Integer.MAX_VALUE;
        if (offset != null) try {
            before = Integer.parseInt(offset.replace("a", ""));
        } catch (NumberFormatException ignored) {
        }
        Activity last = null;
        for (int i = activities.size() - 1; viewer != null && i >= 0 && out.size() < 20; i--) {
            Activity a = activities.get(i);
            if (a.id >= before || !shown.test(a)) continue;
            Map<String, Object> run = last != null && last.actor == a.actor && last.verb.equals(a.verb) && a.verb.matches("track_(liked|shared)") ? out.get(out.size() - 1) : null;
            last = a;
            if (run == null) out.add(map("type", "activity_group", "id", "a" + a.id, "activities", new ArrayList<>(List.of(map("activity_data", activityJson(a, viewer)))),
                    "activity_count", 1, "actor_count", 1, "verb", a.verb, "updated_at", date(a.time)));
            else {
                ((List<Object>) run.get("activities")).add(map("activity_data", activityJson(a, viewer)));
                run.put("activity_count", (Integer) run.get("activity_count") + 1);
                run.put("id", "a" + a.id);
            }
        }
        return out;
    }

    /** A user's newest play, like or share as the app's SoundsActivity reads it (track, date with its zone, type), or null. */
    Map<String, Object> lastActivityJson(User u, User viewer) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            String type = "track_played".equals(a.verb) ? "play" : "track_liked".equals(a.verb) ? "like" : "track_shared".equals(a.verb) ? "share" : null;
            if (a.actor == u.id && type != null && tracks.containsKey(a.object))
                return map("track", trackJson((String) a.object, viewer), "date", date(a.time) + "+0000", "type", type);
        }
        return null;
    }

    /** A user's stories posted within the limit (seconds), oldest first, as the app's Story reads them: the video, its thumbnail, the user and the track. */
    List<Map<String, Object>> storiesJson(User u, User viewer, long limitSeconds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : stories) {
            if (!Integer.valueOf(u.id).equals(st.get("user")) || ((Date) st.get("time")).getTime() < System.currentTimeMillis() - limitSeconds * 1000) continue;
            out.add(map("id", st.get("id"), "view_count", 0, "is_viewed", false, "created_at", date((Date) st.get("time")) + "Z", "user", userJson(u, viewer), "track", trackJson((String) st.get("track"), viewer),
                    "media", map("id", st.get("id"), "url", apiBase + "/videos/stories/" + st.get("id") + ".mp4"),
                    "thumbnail", map("id", st.get("id"), "url", apiBase + "/images/stories/" + st.get("id") + ".png", "mime_type", "image/png")));
        }
        return out;
    }

    /** The people the viewer follows who did something, the latest to act first, each with what they did last. */
    List<Map<String, Object>> followedWithLastActivity(User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (int i = activities.size() - 1; viewer != null && i >= 0; i--) {
            User u = users.get(activities.get(i).actor);
            if (u == null || !viewer.following.contains(u.id) || !seen.add(u.id)) continue;
            Map<String, Object> last = lastActivityJson(u, viewer);
            if (last == null) continue;
            Map<String, Object> m = userJson(u, viewer);
            m.put("last_activity", last);
            out.add(m);
        }
        return out;
    }

    /** The others who played or liked these tracks, best match first: score is the share of the tracks they have. */
    List<Map<String, Object>> soulmates(User me, Collection<String> uids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u == me || u.artistId != null) continue;
            long common = uids.stream().filter(t -> u.plays.contains(t) || u.likes.contains(t)).count();
            if (common > 0) out.add(map("user", userJson(u, me), "followers", followers(u).size(), "score", score(u, uids)));
        }
        out.sort((a, b) -> Integer.compare((Integer) b.get("score"), (Integer) a.get("score")));
        return page(out, 0, 10);
    }

    /** The share (in percent) of these tracks the user played or liked. */
    static int score(User u, Collection<String> uids) {
        return uids.isEmpty() ? 0 : (int) (100 * uids.stream().filter(t -> u.plays.contains(t) || u.likes.contains(t)).count() / uids.size());
    }

    static <T> List<T> page(List<T> all, int page, int length) {
        int from = Math.max(0, page) * length;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + length)));
    }

    static Map<String, Object> ok(String message) {
        return map("status", "ok", "message", message);
    }

    static StubHttp.Raw unauthorized() {
        return StubHttp.Raw.json(401, map("status", "error", "message", "Not signed in"));
    }

    List<String> search(String term) {
        String q = term == null ? "" : term.toLowerCase(Locale.US).trim();
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : tracks.entrySet()) {
            JsonObject t = e.getValue();
            String text = (t.get("title").getAsString() + " " + artistOf(t).name).toLowerCase(Locale.US);
            if (q.isEmpty() || text.contains(q)) out.add(e.getKey());
        }
        return out;
    }

    List<User> findUsers(Predicate<User> p) {
        return users.values().stream().filter(p).collect(Collectors.toList());
    }

    static boolean matches(User u, String term) {
        if (term == null || term.isEmpty()) return true;
        String q = term.toLowerCase(Locale.US);
        return (u.name != null && u.name.toLowerCase(Locale.US).contains(q)) || (u.username != null && u.username.toLowerCase(Locale.US).contains(q));
    }

    /** What the viewer is to the user, as the app's Relationship reads it: the follow relation, or featured for artists. */
    static String relationship(User u, User viewer) {
        if (viewer == null || viewer == u) return null;
        if (viewer.blocked.contains(u.id) || u.blocked.contains(viewer.id)) return "forbidden";
        boolean follows = viewer.following.contains(u.id);
        if (follows && u.following.contains(viewer.id)) return "friend";
        if (u.artistId != null) return "featured";
        return follows ? "follower" : "stranger";
    }

    // endregion

    // region messenger

    @SuppressWarnings("unchecked")
    Set<Integer> members(Map<String, Object> conv) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Object o : (List<Object>) conv.get("users")) ids.add((Integer) ((Map<?, ?>) o).get("id"));
        return ids;
    }

    @SuppressWarnings("unchecked")
    Map<String, String> lastRead(Map<String, Object> conv) {
        return (Map<String, String>) conv.computeIfAbsent("lastMessagesRead", k -> new LinkedHashMap<String, String>());
    }

    Map<String, Object> lastMessage(Map<String, Object> conv) {
        for (int i = messages.size() - 1; i >= 0; i--) if (conv.get("id").equals(messages.get(i).get("conversation"))) return messages.get(i);
        return null;
    }

    /** The user's conversations, the one with the newest message first. */
    List<Map<String, Object>> conversationsOf(User me) {
        List<Map<String, Object>> out = conversations.values().stream().filter(c -> members(c).contains(me.id)).collect(Collectors.toList());
        out.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get(c.get("mdate") != null ? "mdate" : "created_at"))).reversed());
        return out;
    }

    boolean isRead(Map<String, Object> conv, User me) {
        Map<String, Object> last = lastMessage(conv);
        return last == null || last.get("id").equals(lastRead(conv).get(String.valueOf(me.id)));
    }

    /** A one-to-one conversation between exactly these users, if there is one. */
    Map<String, Object> implicitConversation(Set<Integer> users) {
        for (Map<String, Object> c : conversations.values())
            if (Boolean.TRUE.equals(c.get("implicit")) && members(c).equals(users)) return c;
        return null;
    }

    Map<String, Object> postMessage(Map<String, Object> conv, User author, String mimeType, String data) {
        // the message's date in ISO 8601 with its zone (UTC), as the app reads it
        Map<String, Object> m = map("id", String.valueOf(messages.size() + 1), "author", String.valueOf(author.id), "cdate", date(new Date()) + "Z",
                "conversation", conv.get("id"), "data", data, "mimeType", mimeType);
        messages.add(m);
        conv.put("mdate", m.get("cdate") + "#" + String.format("%08d", messages.size()));
        lastRead(conv).put(String.valueOf(author.id), (String) m.get("id"));
        return m;
    }

    Map<String, Object> messengerUserJson(User u) {
        return map("id", String.valueOf(u.id), "soundsId", u.id, "name", u.name, "isPro", false, "isVIP", false, "lastConnectionDate", date(new Date()));
    }

    Map<String, Object> messageJson(Map<String, Object> m) {
        User author = userByKey((String) m.get("author"));
        return map("message", m, "author", author == null ? null : messengerUserJson(author));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> messengerConversationJson(Map<String, Object> conv, User viewer) {
        Set<Integer> ids = members(conv);
        List<Object> first = new ArrayList<>();
        // the members besides the viewer, as the app titles a conversation by them
        for (Integer id : ids) if (id != viewer.id && users.containsKey(id) && first.size() < 5) first.add(messengerUserJson(users.get(id)));
        Map<String, Object> last = lastMessage(conv);
        Object muted = conv.get("mutedBy");
        String mdate = conv.get("mdate") == null ? null : String.valueOf(conv.get("mdate")).replaceAll("#.*", "");
        return map("conversation", map("id", conv.get("id"), "foreignId", conv.get("foreignId"), "cdate", conv.get("created_at"), "mdate", mdate,
                        "title", conv.get("title"), "metadata", conv.get("metadata"), "joinDate", conv.get("created_at"),
                        "lastMessageRead", lastRead(conv).get(String.valueOf(viewer.id)),
                        "muted", muted instanceof Set && ((Set<Integer>) muted).contains(viewer.id),
                        "slug", conv.get("slug"), "implicit", Boolean.TRUE.equals(conv.get("implicit"))),
                "nbUsers", ids.size(), "firstUsers", first, "lastMessagesRead", lastRead(conv),
                "lastMessage", last == null ? null : messageJson(last));
    }

    // endregion

    static JsonElement json(String body) {
        return JsonParser.parseString(body == null || body.isEmpty() ? "{}" : body);
    }
}
