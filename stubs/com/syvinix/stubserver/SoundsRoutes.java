// Routes of the replacement backend: the SoundsAPI, gateway (/authenticate), medias and analytics endpoints over SoundsBackend's state.
package com.syvinix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.syvinix.stubserver.StubHttp.map;
import static com.syvinix.stubserver.SoundsBackend.ok;
import static com.syvinix.stubserver.SoundsBackend.page;

final class SoundsRoutes {

    /** A 1x1 PNG, for artworks and profile pictures. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final SoundsBackend s;

    SoundsRoutes(SoundsBackend s) {
        this.s = s;
    }

    /** The gateway: a Basic "facebook-user:<token>" gets a token of that Facebook user, anything else an anonymous token. */
    Object gateway(StubHttp.Req r) {
        if (!r.is("POST", "/authenticate")) return null;
        String[] basic = r.basicAuth();
        SoundsBackend.User u = basic != null && "facebook-user".equals(basic[0]) && !basic[1].isEmpty() ? s.byFacebookToken(basic[1]) : null;
        String device = r.header("X-Sounds-Device-Id");
        if (u == null && device != null && s.deviceUsers.containsKey(device)) u = s.users.get(s.deviceUsers.get(device));
        String token = s.newToken(u == null ? null : u.id);
        Map<String, Object> account = map("id", u == null ? "anon-" + token : "acc-" + u.id,
                "login", basic != null ? basic[0] : "anonymous-user", "userId", u == null ? null : u.id,
                "facebookUserId", u == null ? null : u.facebookId);
        return map("account", account, "token", token, "tokenTTL", 86400);
    }

    /** The medias service: artists as entities, artist likes, top tracks and fans. */
    Object medias(StubHttp.Req r) {
        SoundsBackend.User me = s.me(r, false);
        if (r.is("GET", "/entities/ref/*")) {
            String uid = s.uidOf(null, r.var(0));
            // the media as SoundsTrackMedia reads it: its name, duration and the ids of its artists
            return uid == null ? null : map("id", uid, "type", "track", "data", map("name", s.tracks.get(uid).get("title").getAsString(),
                    "duration", s.tracks.get(uid).get("duration").getAsInt(), "artists", List.of(s.artistOf(s.tracks.get(uid)).artistId)));
        }
        if (r.is("GET", "/me/entity_likes")) {
            List<Object> out = new ArrayList<>();
            if (me != null) for (String a : me.likedArtists) {
                Map<String, Object> e = artistEntity(a);
                if (e != null) out.add(map("entity", e));
            }
            return out;
        }
        if (r.is("POST", "/me/entity_likes")) {
            me = s.me(r, true);
            for (JsonElement e : SoundsBackend.json(r.body).getAsJsonArray()) me.likedArtists.add(e.getAsString());
            return ok("liked");
        }
        if (r.is("GET", "/artists/top") || r.is("GET", "/artists/most_played")) {
            List<Object> out = new ArrayList<>();
            for (SoundsBackend.User a : s.findUsers(u -> u.artistId != null)) out.add(artistEntity(a.artistId));
            return out;
        }
        if (r.is("GET", "/artists/id/*/tracks/top")) {
            List<Integer> out = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, JsonObject> e : s.tracks.entrySet()) {
                i++;
                if (r.var(0).equals(s.artistOf(e.getValue()).artistId)) out.add(i);
            }
            return out;
        }
        if (r.is("GET", "/artists/id/*/fans/top")) {
            String artistId = r.var(0);
            return s.findUsers(u -> u.likedArtists.contains(artistId) || java.util.stream.Stream.concat(u.plays.stream(), u.likes.stream())
                            .anyMatch(t -> s.tracks.containsKey(t) && artistId.equals(s.artistOf(s.tracks.get(t)).artistId)))
                    .stream().skip(r.intParam("offset", 0)).limit(r.intParam("limit", 20)).map(u -> u.id).collect(Collectors.toList());
        }
        if (r.is("POST", "/crawl")) return ok("crawling");
        return null;
    }

    private Map<String, Object> artistEntity(String artistId) {
        for (SoundsBackend.User a : s.users.values())
            if (artistId.equals(a.artistId))
                return map("id", a.artistId, "type", "artist",
                        "data", map("id", a.artistId, "type", "artist", "name", a.name,
                                "imageURI", s.apiBase + "/images/users/" + a.id + ".png", "uris", List.of("sounds:artist:" + a.artistId)));
        return null;
    }

    /** The id of the daily playlist the app names (SectionsConfig's music_side_menu.daily_playlist_id); user playlists start at 1000. */
    static final int DAILY_PLAYLIST = 1;

    /** The SoundsAPI and SoundsAnalyticsAPI endpoints. */
    Object api(StubHttp.Req r) throws IOException {
        if (s.maintenance) return StubHttp.Raw.json(503, map("error", "sounds-heroku/maintenance-mode"));
        final SoundsBackend.User me = s.me(r, false);
        int pg = r.intParam("page", 0);
        int len = r.intParam("page_length", 20);

        // images and audio the JSON points at
        if (r.is("GET", "/images/tracks/*")) return new StubHttp.Raw(200, "image/png", cover());
        // an uploaded picture's id is the picture store's answer, a file: URI: its file holds the picture
        if (r.is("GET", "/images/*/*") && r.var(1).startsWith("file:"))
            return new StubHttp.Raw(200, "image/jpeg", Files.readAllBytes(Path.of(URI.create(r.var(1).replaceFirst("\\.png$", "")))));
        if (r.is("GET", "/images/*/*")) return new StubHttp.Raw(200, "image/png", PNG);
        // a user's picture by id (SoundsUser.getProfilePictureUrl, SoundsMessengerUser): an uploaded one's file, else the seeded image
        if (r.is("GET", "/users/id/*/profile_picture")) {
            String id = r.var(0), pic = s.users.values().stream().filter(u -> String.valueOf(u.id).equals(id) && u.picture != null)
                    .map(u -> URLDecoder.decode(u.picture.substring(u.picture.lastIndexOf('/') + 1), StandardCharsets.UTF_8).replaceFirst("\\.png$", ""))
                    .findFirst().orElse("");
            if (pic.startsWith("file:")) return new StubHttp.Raw(200, "image/jpeg", Files.readAllBytes(Path.of(URI.create(pic))));
            return new StubHttp.Raw(200, "image/png", PNG);
        }
        if (r.is("GET", "/stream/youtube/tracks/*/audio.wav")) return audio(s, r.var(0));

        // context and home
        if (r.is("GET", "/context")) return context();
        if (r.is("GET", "/home")) {
            // each section names its kind in "type" and the endpoint that lists it in full
            List<String> top = new ArrayList<>(s.tracks.keySet());
            return List.of(
                    map("id", 1, "name", "Daily top", "type", "track_list", "endpoint", "/tracks/daily-top", "items", s.tracksJson(page(top, 0, 10), me)),
                    map("id", 2, "name", "Featured", "type", "user_list", "endpoint", "/users/featured",
                            "items", s.usersJson(s.findUsers(u -> u.artistId != null), me)),
                    map("id", 3, "name", "Discover people", "type", "user_list", "endpoint", "/discovery/suggestions",
                            "items", s.usersJson(page(s.findUsers(u -> u != me && u.artistId == null && (me == null || !me.following.contains(u.id))), 0, 10), me)));
        }

        // sign-up, availability, profile
        if (r.is("POST", "/register/facebook")) {
            String fbToken = r.param("facebook_access_token");
            SoundsBackend.User u = me != null && me.facebookToken == null && s.findUsers(o -> fbToken.equals(o.facebookToken)).isEmpty() ? me : s.byFacebookToken(fbToken);
            if (u.facebookToken == null) {
                u.facebookToken = fbToken;
                u.facebookId = "fb" + u.id;
            }
            s.sessions.put(r.bearer() != null ? r.bearer() : "device:" + r.header("X-Sounds-Device-Id"), u.id);
            if (r.header("X-Sounds-Device-Id") != null) s.deviceUsers.put(r.header("X-Sounds-Device-Id"), u.id);
            return s.userJson(u, u);
        }
        if (r.is("GET", "/usernames/*")) {
            String name = r.var(0);
            boolean valid = name.matches("[A-Za-z0-9_.]{3,30}");
            boolean free = valid && s.findUsers(u -> name.equalsIgnoreCase(u.username) && u != me).isEmpty();
            return map("availability", free, "status", "ok", "message", free ? "available" : valid ? "taken" : "invalid");
        }
        if (r.is("GET", "/emails/*")) {
            String mail = r.var(0);
            boolean free = mail.contains("@") && s.findUsers(u -> mail.equalsIgnoreCase(u.email) && u != me).isEmpty();
            return map("availability", free, "status", "ok", "message", free ? "available" : "taken");
        }
        if (r.is("GET", "/profile")) return me == null ? SoundsBackend.unauthorized() : s.userJson(me, me);
        if (r.is("PUT", "/profile")) {
            SoundsBackend.User u = s.me(r, true);
            if (r.param("username") != null) {
                String name = r.param("username");
                if (!s.findUsers(o -> name.equalsIgnoreCase(o.username) && o != u).isEmpty())
                    return StubHttp.Raw.json(409, map("status", "error", "message", "Username taken"));
                u.username = name;
            }
            if (r.param("name") != null) u.name = r.param("name");
            if (r.param("bio") != null) u.bio = r.param("bio");
            if (r.param("email") != null) u.email = r.param("email");
            if (r.param("profile_picture_firebase_id") != null) u.picture = s.apiBase + "/images/users/" + URLEncoder.encode(r.param("profile_picture_firebase_id"), StandardCharsets.UTF_8) + ".png";
            if (r.param("bot_opt_out") != null) u.botOptOut = Boolean.parseBoolean(r.param("bot_opt_out"));
            return s.userJson(u, u);
        }
        if (r.is("DELETE", "/profile")) {
            if (me == null) return SoundsBackend.unauthorized();
            s.users.remove(me.id);
            s.sessions.values().removeIf(id -> id != null && id == me.id);
            s.deviceUsers.values().removeIf(id -> id == me.id);
            for (SoundsBackend.User o : s.users.values()) o.following.remove(me.id);
            s.activities.removeIf(a -> a.actor == me.id);
            s.playlists.values().removeIf(p -> p.owner == me.id);
            return ok("deleted");
        }
        if (r.is("PUT", "/profile/location")) {
            SoundsBackend.User u = s.me(r, true);
            u.latitude = Double.parseDouble(r.param("latitude"));
            u.longitude = Double.parseDouble(r.param("longitude"));
            return ok("located");
        }
        if (r.is("POST", "/push-tokens")) {
            s.received.add(map("kind", "push-token", "user", me == null ? null : me.id, "token", r.param("token"), "timezone", r.param("timezone")));
            return ok("registered");
        }

        // users
        if (r.is("GET", "/users/featured")) return s.usersJson(page(s.findUsers(u -> u.artistId != null), pg, len), me);
        if (r.is("GET", "/leaderboard")) {
            // The score is the number of plays; the best first, ranked from 1.
            List<SoundsBackend.User> ranked = s.findUsers(u -> true);
            ranked.sort((a, b) -> b.plays.size() - a.plays.size());
            List<Map<String, Object>> out = new ArrayList<>();
            for (SoundsBackend.User u : ranked) {
                out.add(map("id", u.id, "facebook_id", u.facebookId, "name", u.name, "cover", u.picture,
                        "rank", out.size() + 1, "score", u.plays.size()));
            }
            return out;
        }
        if (r.is("GET", "/users/nearby")) {
            List<Map<String, Object>> out = new ArrayList<>();
            // the score is the soulmates' one: the share of my soulmate tracks each person has
            Set<String> mine = new LinkedHashSet<>();
            if (me != null && me.soulmateTracks != null) mine.addAll(me.soulmateTracks);
            for (SoundsBackend.User u : s.findUsers(u -> u != me && (u.latitude != 0 || u.longitude != 0))) {
                long km = me == null ? 0 : Math.round(Math.hypot(u.latitude - me.latitude, u.longitude - me.longitude) * 111.0);
                out.add(map("user", s.userJson(u, me), "distance", km, "latitude", u.latitude, "longitude", u.longitude, "score", SoundsBackend.score(u, mine)));
            }
            return page(out, pg, len);
        }
        if (r.is("GET", "/users/last-activity")) {
            List<SoundsBackend.User> active = new ArrayList<>();
            for (int i = s.activities.size() - 1; i >= 0; i--) {
                SoundsBackend.User u = s.users.get(s.activities.get(i).actor);
                if (u != null && u != me && !active.contains(u) && (me == null || me.following.contains(u.id))) active.add(u);
            }
            return s.usersJson(page(active, pg, len), me);
        }
        if (r.is("GET", "/users")) {
            List<SoundsBackend.User> out = new ArrayList<>();
            for (String id : r.params("ids[]")) {
                SoundsBackend.User u = s.userByKey(id);
                if (u != null) out.add(u);
            }
            return s.usersJson(out, me);
        }
        if (r.is("GET", "/users/*")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            if (u == null) return null;
            if (me != null && me != u) s.view(me, u);
            return userData(u, me);
        }
        if (r.is("GET", "/users/*/followers")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.usersJson(page(s.followers(u), pg, len), me);
        }
        if (r.is("GET", "/users/*/following")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.usersJson(page(ids(u.following), pg, len), me);
        }
        if (r.is("GET", "/users/*/friends")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.usersJson(page(ids(u.following), pg, len), me);
        }
        if (r.is("GET", "/users/*/mutual-friends")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            if (u == null || me == null) return new ArrayList<>();
            return s.usersJson(page(ids(u.following).stream().filter(o -> me.following.contains(o.id)).collect(Collectors.toList()), pg, len), me);
        }
        if (r.is("GET", "/users/*/stories")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.storiesJson(u, me, r.param("time_limit") == null ? 604800 : Long.parseLong(r.param("time_limit")));
        }
        if (r.is("GET", "/users/*/medias")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : u.medias;
        }
        if (r.is("GET", "/users/*/statuses")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : page(statusesOf(u, me), pg, len);
        }
        if (r.is("POST", "/users/*/status/view")) return ok("viewed");
        if (r.is("GET", "/users/*/plays")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            if (u == null) return null;
            List<String> plays = new ArrayList<>(new LinkedHashSet<>(reversed(u.plays)));
            if ("true".equals(r.param("top")))
                plays.sort((a, b) -> Long.compare(Collections.frequency(u.plays, b), Collections.frequency(u.plays, a)));
            return items(page(plays, pg, len), "play", me);
        }
        if (r.is("GET", "/users/*/likes")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : items(page(reversed(u.likes), pg, len), "like", me);
        }
        if (r.is("GET", "/users/*/shares")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.tracksJson(page(new ArrayList<>(new LinkedHashSet<>(reversed(u.shares))), pg, len), me);
        }
        if (r.is("GET", "/users/*/radios")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.radioJson(u, me);
        }
        if (r.is("GET", "/users/*/artists")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : page(topArtists(u), pg, len);
        }

        // following and friends
        if (r.is("GET", "/profile/following")) {
            if (me == null) return new ArrayList<>();
            String term = r.param("term");
            List<SoundsBackend.User> list = ids(me.following).stream().filter(u -> SoundsBackend.matches(u, term)).collect(Collectors.toList());
            if ("name".equals(r.param("sort")) || "alphabetical".equals(r.param("sort")))
                list.sort((a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
            return s.usersJson(page(list, pg, len), me);
        }
        if (r.is("POST", "/profile/following")) {
            SoundsBackend.User u = s.me(r, true);
            SoundsBackend.User other = s.userByKey(r.param("user_id"));
            if (other == null) return StubHttp.Raw.json(404, map("status", "error", "message", "No such user"));
            if (other != u && u.following.add(other.id)) s.act(u, "user_followed", s.userJson(other, null));
            return ok("followed");
        }
        if (r.is("POST", "/profile/following/multiple")) {
            SoundsBackend.User u = s.me(r, true);
            for (String id : r.params("user_to_follow")) {
                SoundsBackend.User other = s.userByKey(id);
                if (other != null && other != u && u.following.add(other.id)) s.act(u, "user_followed", s.userJson(other, null));
            }
            return ok("followed");
        }
        if (r.is("DELETE", "/profile/following")) {
            if (me != null) me.following.remove(Integer.parseInt(r.param("user_id")));
            return ok("unfollowed");
        }
        if (r.is("POST", "/profile/blocked_users")) {
            SoundsBackend.User u = s.me(r, true);
            int id = Integer.parseInt(r.param("user_id"));
            u.blocked.add(id);
            u.following.remove(id);
            return ok("blocked");
        }
        if (r.is("DELETE", "/profile/blocked_users")) {
            if (me != null) me.blocked.remove(Integer.parseInt(r.param("user_id")));
            return ok("unblocked");
        }
        // people the user may know (onboarding's find friends): followers, users the followed follow, registered Facebook friends
        if (r.is("GET", "/profile/relatives") && me != null) {
            return s.usersJson(page(s.findUsers(u -> u != me && (u.following.contains(me.id)
                    || ids(me.following).stream().anyMatch(f -> f.following.contains(u.id))
                    || (me.facebookId != null && u.facebookId != null))), pg, len), me);
        }
        if (r.is("GET", "/discovery/friends")) return page(s.followedWithLastActivity(me), pg, len);
        if (r.is("GET", "/profile/friends") || r.is("GET", "/profile/relatives")) {
            if (me == null) return new ArrayList<>();
            return s.usersJson(page(ids(me.following).stream().filter(u -> u.following.contains(me.id)).collect(Collectors.toList()), pg, len), me);
        }
        if (r.is("GET", "/discovery/suggestions")) {
            // people not followed yet, the most active (plays and likes) first
            List<SoundsBackend.User> people = s.findUsers(u -> u != me && (me == null || !me.following.contains(u.id)));
            people.sort(Comparator.comparingInt((SoundsBackend.User u) -> u.plays.size() + u.likes.size()).reversed());
            return s.usersJson(page(people, pg, len), me);
        }
        if (r.is("GET", "/profile/facebook_friends") || r.is("GET", "/profile/registered_facebook_friends")) {
            return s.usersJson(page(s.findUsers(u -> u != me && u.facebookId != null), pg, len), me);
        }
        if (r.is("GET", "/profile/friends/update/status")) return map("status", "ok", "message", String.valueOf(me != null && me.facebookId != null));
        if (r.is("GET", "/profile/viewers")) {
            if (me == null) return map("profile_view_count", 0, "profile_view_week_count", 0, "views", new ArrayList<>());
            List<Map<String, Object>> views = new ArrayList<>();
            for (SoundsBackend.User v : ids(new LinkedHashSet<>(reversed(me.viewers)))) views.add(map("viewer", s.userJson(v, me), "viewed_at", SoundsBackend.date(me.lastViews.get(v.id)) + "Z"));
            return map("profile_view_count", me.viewers.size(), "profile_view_week_count", me.viewers.size(), "views", page(views, pg, len));
        }
        if (r.is("POST", "/phonebook")) {
            JsonElement body = SoundsBackend.json(r.body);
            List<Map<String, Object>> found = new ArrayList<>();
            String text = body.toString();
            for (SoundsBackend.User u : s.findUsers(u -> u.phone != null && text.contains(u.phone))) found.add(s.userJson(u, me));
            return map("users", found, "contacts", new ArrayList<>());
        }
        if (r.is("GET", "/profile/referrals")) return new ArrayList<>();

        // tracks
        // the daily playlist of explore and the side menu answers today's most played tracks too
        if (r.is("GET", "/tracks/daily-top") || r.is("GET", "/tracks/recommendations")
                || (r.is("GET", "/playlists/" + DAILY_PLAYLIST + "/tracks") && !s.playlists.containsKey(DAILY_PLAYLIST))) {
            List<String> all = new ArrayList<>(s.tracks.keySet());
            all.sort(Comparator.comparingLong(s::playCount).reversed());
            return s.tracksJson(page(all, pg, len), me);
        }
        if (r.is("GET", "/tracks")) {
            String ids = r.param("universalIds") != null ? r.param("universalIds") : r.param("ids");
            List<String> uids = new ArrayList<>();
            if (ids != null) for (String id : ids.split(",")) {
                String uid = s.uidOf(null, id.trim());
                if (uid != null) uids.add(uid);
            }
            return s.tracksJson(uids, me);
        }
        if (r.is("GET", "/tracks/*")) {
            String uid = s.uidOf(null, r.var(0));
            return uid == null ? null : s.trackJson(uid, me);
        }
        if (r.is("GET", "/tracks/*/actions")) {
            String uid = s.uidOf(null, r.var(0));
            if (uid == null) return null;
            List<Map<String, Object>> out = new ArrayList<>();
            for (SoundsBackend.User u : s.listenersOf(uid))
                out.add(map("play_count", Collections.frequency(u.plays, uid), "updated_at", SoundsBackend.date(new Date()),
                        "has_liked", u.likes.contains(uid), "has_shared", u.shares.contains(uid), "user", s.userJson(u, me)));
            return page(out, pg, len);
        }
        if (r.is("GET", "/tracks/*/*")) {
            String uid = s.uidOf(r.var(0), r.var(1));
            if (uid == null) return null;
            Map<String, Object> t = s.trackJson(uid, me);
            t.put("short_url", s.apiBase + "/t/" + uid);
            t.put("long_url", s.apiBase + "/tracks/" + uid);
            return t;
        }
        if (r.is("GET", "/stream/youtube/tracks/*")) {
            String uid = s.uidOf(null, r.var(0));
            return uid == null ? null : s.trackJson(uid, me);
        }
        if (r.is("POST", "/plays")) {
            SoundsBackend.User u = s.me(r, true);
            String uid = s.uidOf(r.param("music_id_space"), r.param("music_id"));
            if (uid == null) return StubHttp.Raw.json(404, map("status", "error", "message", "No such track"));
            u.plays.add(uid);
            s.act(u, "track_played", uid);
            return ok("played");
        }
        if (r.is("GET", "/artists/*/top-tracks")) {
            SoundsBackend.User a = s.userByKey(r.var(0));
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : s.tracks.entrySet())
                if (a != null && s.artistOf(e.getValue()) == a) out.add(e.getKey());
            return s.tracksJson(page(out, pg, len), me);
        }
        if (r.is("GET", "/artists")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.params("artist_ids[]"))
                for (SoundsBackend.User a : s.findUsers(u -> id.equals(u.artistId) || id.equals(String.valueOf(u.id))))
                    if (a.artistId != null) out.add(s.userJson(a, me));
            return out;
        }

        // likes and shares
        if (r.is("POST", "/profile/likes")) {
            SoundsBackend.User u = s.me(r, true);
            String uid = s.uidOf(r.param("music_id_space"), r.param("music_id"));
            if (uid == null) return StubHttp.Raw.json(404, map("status", "error", "message", "No such track"));
            if (!u.likes.contains(uid)) {
                u.likes.add(uid);
                s.act(u, "track_liked", uid);
            }
            return ok("liked");
        }
        if (r.is("DELETE", "/profile/likes/*/*")) {
            String uid = s.uidOf(r.var(0), r.var(1));
            if (me != null) me.likes.remove(uid);
            return ok("unliked");
        }
        if (r.is("GET", "/profile/likes")) {
            if (me == null) return new ArrayList<>();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String uid : page(reversed(me.likes), pg, len)) out.add(map("track", s.trackJson(uid, me), "object_type", "like", "user", s.userJson(me, me)));
            return out;
        }
        if (r.is("GET", "/profile/following/likes")) {
            if (me == null) return new ArrayList<>();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = s.activities.size() - 1; i >= 0; i--) {
                SoundsBackend.Activity a = s.activities.get(i);
                if ("track_liked".equals(a.verb) && me.following.contains(a.actor) && s.tracks.containsKey(a.object))
                    out.add(map("track", s.trackJson((String) a.object, me), "object_type", "like", "user", s.userJson(s.users.get(a.actor), me)));
            }
            return page(out, pg, len);
        }
        if (r.is("POST", "/shares")) {
            SoundsBackend.User u = s.me(r, true);
            String uid = s.uidOf(r.param("music_id_space"), r.param("music_id"));
            if (uid == null) return StubHttp.Raw.json(404, map("status", "error", "message", "No such track"));
            u.shares.add(uid);
            s.act(u, "track_shared", uid);
            Map<String, Object> t = s.trackJson(uid, u);
            return map("status", "ok", "type", r.param("type"), "short_url", s.apiBase + "/t/" + uid, "long_url", s.apiBase + "/tracks/" + uid, "track", t);
        }
        if (r.is("GET", "/profile/shares")) {
            return me == null ? new ArrayList<>() : s.tracksJson(page(new ArrayList<>(new LinkedHashSet<>(reversed(me.shares))), pg, len), me);
        }
        if (r.is("GET", "/profile/plays")) {
            return me == null ? new ArrayList<>() : s.tracksJson(page(new ArrayList<>(new LinkedHashSet<>(reversed(me.plays))), pg, len), me);
        }

        // feed, notifications, search
        if (r.is("GET", "/feed")) return s.feed(me, r.param("offset"));
        if (r.is("GET", "/profile/notifications")) return s.notifications(me, r.param("offset"));
        if (r.is("GET", "/profile/notifications/page")) return s.notificationPage(me, pg);
        if (r.is("POST", "/profile/messenger/authenticate")) {
            // The Layer identity token of the signed-in user, answering the nonce; the phone's OAuth echo must be there.
            SoundsBackend.User u = s.me(r, false);
            if (u == null || r.param("auth_provider") == null || r.param("credentials") == null)
                return StubHttp.Raw.json(401, map("status", "error", "message", "Not verified"));
            String claims = "{\"prn\":\"" + u.id + "\",\"nce\":\"" + r.param("nonce") + "\"}";
            java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
            // The header names no alg, and the last part is the word unsigned rather than a
            // signature. A reader that checks JWT signatures rejects this token, unlike a Layer
            // identity token from a real backend, which is signed. Only the claims carry data: prn
            // holds the user id and nce the nonce, placed in the JSON as given.
            return map("layer_token", b64.encodeToString("{\"typ\":\"JWT\"}".getBytes()) + "." + b64.encodeToString(claims.getBytes()) + ".unsigned");
        }
        if (r.is("POST", "/profile/messenger/message")) {
            // Recipients who are no users of the app get a text message.
            int texts = 0;
            for (String id : r.param("user_ids").split(","))
                if (!id.isEmpty() && !(id.matches("\\d+") && s.users.containsKey(Integer.parseInt(id)))) texts++;
            return map("status", "ok", "sms_sent_count", texts);
        }
        if (r.is("POST", "/profile/notifications/read")) {
            s.me(r, true).readNotifications.add(r.intParam("id", 0));
            return map("status", "ok");
        }
        if (r.is("POST", "/searches")) {
            String q = r.param("query");
            s.searches.add(q);
            return map("status", "ok", "query", q, "tracks", s.tracksJson(s.search(q), me),
                    "users", s.usersJson(s.findUsers(u -> SoundsBackend.matches(u, q)), me));
        }
        if (r.is("GET", "/searches/popular")) {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (String q : s.searches) if (q != null && !q.isEmpty()) count.merge(q.toLowerCase(Locale.US), 1, Integer::sum);
            return count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(Map.Entry::getKey).limit(10).collect(Collectors.toList());
        }

        // playlists
        if (r.is("GET", "/profile/playlists")) {
            if (me == null) return new ArrayList<>();
            return s.playlistsOf(me).stream().map(p -> s.playlistJson(p, me, false)).collect(Collectors.toList());
        }
        if (r.is("POST", "/profile/playlists")) {
            SoundsBackend.User u = s.me(r, true);
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) return StubHttp.Raw.json(422, map("status", "error", "message", "A name is needed"));
            SoundsBackend.Playlist p = new SoundsBackend.Playlist(s.nextPlaylist++, u.id, name.trim());
            s.playlists.put(p.id, p);
            s.act(u, "playlist_created", s.playlistJson(p, null, false));
            return map("id", p.id, "name", p.name, "track_count", 0, "type", "playlist");
        }
        if (r.is("PUT", "/profile/playlists/*")) {
            SoundsBackend.Playlist p = own(me, r.var(0));
            if (p == null) return null;
            p.name = r.param("name");
            return ok("renamed");
        }
        if (r.is("DELETE", "/profile/playlists/*")) {
            SoundsBackend.Playlist p = own(me, r.var(0));
            if (p == null) return null;
            s.playlists.remove(p.id);
            return ok("deleted");
        }
        if (r.is("POST", "/profile/playlists/*/tracks")) {
            SoundsBackend.Playlist p = own(me, r.var(0));
            String uid = s.uidOf(null, r.param("track"));
            if (p == null || uid == null) return null;
            if (!p.tracks.contains(uid)) {
                p.tracks.add(uid);
                s.act(me, "playlist_track_added", uid).target = p;
            }
            return ok("added");
        }
        if (r.is("DELETE", "/profile/playlists/*/tracks/*")) {
            SoundsBackend.Playlist p = own(me, r.var(0));
            if (p == null) return null;
            p.tracks.remove(s.uidOf(null, r.var(1)));
            return ok("removed");
        }
        if (r.is("POST", "/profile/playlists/*/like")) {
            SoundsBackend.User u = s.me(r, true);
            SoundsBackend.Playlist p = s.playlists.get(Integer.parseInt(r.var(0)));
            if (p == null) return null;
            s.likePlaylist(u, p);
            return ok("liked");
        }
        if (r.is("DELETE", "/profile/playlists/*/like")) {
            SoundsBackend.Playlist p = s.playlists.get(Integer.parseInt(r.var(0)));
            if (p == null) return null;
            if (me != null) p.likers.remove(me.id);
            return ok("unliked");
        }
        if (r.is("GET", "/profile/following/playlists")) {
            if (me == null) return new ArrayList<>();
            return page(s.playlists.values().stream().filter(p -> p.likers.contains(me.id)).map(p -> s.playlistJson(p, me, false)).collect(Collectors.toList()), pg, len);
        }
        if (r.is("GET", "/users/*/playlists")) {
            // a person's playlists: the profile's and the library's playlist collection
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : page(s.playlistsOf(u).stream().map(p -> s.playlistJson(p, me, false)).collect(Collectors.toList()), pg, len);
        }
        if (r.is("GET", "/playlists/home")) {
            List<Map<String, Object>> all = s.playlists.values().stream().map(p -> s.playlistJson(p, me, false)).collect(Collectors.toList());
            return all.isEmpty() ? new ArrayList<>() : List.of(map("id", 1, "name", "Playlists", "playlists", all));
        }
        if (r.is("GET", "/playlists/tracks/*")) {
            String uid = s.uidOf(null, r.var(0));
            if (uid == null) return null;
            List<Map<String, Object>> lists = s.playlists.values().stream().filter(p -> p.tracks.contains(uid)).map(p -> s.playlistJson(p, me, false)).collect(Collectors.toList());
            return map("track", s.trackJson(uid, me), "playlists", page(lists, pg, len));
        }
        if (r.is("GET", "/playlists/*")) {
            SoundsBackend.Playlist p = playlist(r.var(0));
            // the playlist without its tracks: the playlist screen's list pages them from /playlists/{id}/tracks
            return p == null ? null : s.playlistJson(p, me, false);
        }
        if (r.is("GET", "/playlists/*/tracks")) {
            SoundsBackend.Playlist p = playlist(r.var(0));
            return p == null ? null : s.tracksJson(page(p.tracks, pg, len), me);
        }
        if (r.is("GET", "/playlists/*/likes")) {
            SoundsBackend.Playlist p = playlist(r.var(0));
            return p == null ? null : s.usersJson(page(ids(p.likers), pg, len), me);
        }

        // radios
        if (r.is("GET", "/radios") || r.is("GET", "/discovery/radios")) {
            return page(s.findUsers(u -> !s.radioTracks(u).isEmpty()).stream().map(u -> s.radioJson(u, me)).collect(Collectors.toList()), pg, len);
        }
        if (r.is("POST", "/profile/radios/tracks")) {
            SoundsBackend.User u = s.me(r, true);
            boolean created = u.radio.isEmpty();
            if (created) s.radioSince.put(u.id, System.currentTimeMillis());
            for (String t : r.params("tracks[]")) {
                String uid = s.uidOf(null, t);
                if (uid != null && !u.radio.contains(uid)) u.radio.add(uid);
            }
            s.act(u, created ? "radio_created" : "radio_track_added", s.radioJson(u, null));
            return s.radioJson(u, u);
        }
        if (r.is("DELETE", "/profile/radios/track/*")) {
            if (me != null) me.radio.remove(s.uidOf(null, r.var(0)));
            return ok("removed");
        }
        if (r.is("GET", "/radios/*/status")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            if (u == null) return null;
            // The radio player asks this when it starts the radio: its user listens to it from then on.
            if (me != null) me.listensTo = u.id;
            Object[] now = s.radioNow(u);
            // The player's PlaybackResponse: state.current holds the track on air and start_in, when it started (ms, negative: ago).
            return map("status", now == null ? "stopped" : "playing", "state", map("current", now == null ? null
                    : map("track", s.trackJson((String) now[0], me), "start_in", -(Long) now[1])));
        }
        if (r.is("GET", "/radios/*/likes")) {
            SoundsBackend.User u = s.userByKey(r.var(0));
            return u == null ? null : s.usersJson(page(s.findUsers(l -> l.listensTo != null && l.listensTo == u.id), pg, len), me);
        }

        // statuses (moods) and medias
        if (r.is("POST", "/profile/status")) {
            SoundsBackend.User u = s.me(r, true);
            Map<String, Object> st = map("id", s.statuses.size() + 1, "user", u.id, "text", r.param("text"), "emoji", r.param("emoji"),
                    "filter", r.param("filter"), "media_id", r.param("media_id"), "track", s.uidOf(null, r.param("track")),
                    "created_at", SoundsBackend.date(new Date()));
            s.statuses.add(st);
            if (st.get("track") != null) s.act(u, "status_created", statusJson(st, null));
            return ok("posted");
        }
        if (r.is("POST", "/profile/dance")) return ok("danced");
        if (r.is("POST", "/profile/status_likes")) {
            s.likeStatus(s.me(r, true), Integer.parseInt(r.param("status_id")));
            return ok("liked");
        }
        if (r.is("DELETE", "/profile/status_likes/*")) {
            Set<Integer> l = s.statusLikes.get(Integer.parseInt(r.var(0)));
            if (l != null && me != null) l.remove(me.id);
            return ok("unliked");
        }
        if (r.is("POST", "/profile/medias")) {
            SoundsBackend.User u = s.me(r, true);
            u.medias.add(map("id", u.medias.size() + 1 + u.id * 1000, "mime_type", r.param("mime_type"),
                    "url", s.apiBase + "/images/medias/" + URLEncoder.encode(r.param("media_id"), StandardCharsets.UTF_8) + ".png", "created_at", SoundsBackend.date(new Date())));
            return ok("added");
        }
        if (r.is("DELETE", "/profile/medias/*")) {
            if (me != null) me.medias.removeIf(m -> String.valueOf(m.get("id")).equals(r.var(0)));
            return ok("deleted");
        }
        if (r.is("POST", "/profile/medias/sort")) {
            if (me != null) {
                List<String> order = r.params("ids[]");
                me.medias.sort((a, b) -> Integer.compare(order.indexOf(String.valueOf(a.get("id"))), order.indexOf(String.valueOf(b.get("id")))));
            }
            return ok("sorted");
        }
        if (r.is("POST", "/profile/soulmates/compute")) {
            SoundsBackend.User u = s.me(r, true);
            u.soulmateTracks = new ArrayList<>();
            for (String id : r.params("universal_ids[]")) if (s.uidOf(null, id) != null) u.soulmateTracks.add(s.uidOf(null, id));
            return ok("computing");
        }
        if (r.is("POST", "/covers/search")) {
            // reverse image search over the Spotify catalogue served here: the tracks whose cover is the picture
            byte[] image = java.util.Base64.getDecoder().decode(r.param("image"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (java.util.Arrays.equals(image, cover()))
                s.tracks.forEach((uid, t) -> out.add(map("source", "SPOTIFY", "artist", s.artistOf(t).name,
                        "external_id", "sp" + t.get("external_id").getAsString())));
            return out;
        }
        if (r.is("GET", "/profile/soulmates")) {
            if (me == null) return SoundsBackend.unauthorized();
            if (me.soulmateTracks == null || me.soulmateTracks.isEmpty()) return StubHttp.Raw.json(404, map("status", "not_computed"));
            return s.soulmates(me, me.soulmateTracks);
        }
        if (r.is("POST", "/profile/soulmates/artists")) {
            // onboarding: the tracks of the chosen artists
            List<String> ids = r.params("artist_ids[]"), uids = new ArrayList<>();
            s.tracks.forEach((uid, t) -> { if (ids.contains(s.artistOf(t).artistId)) uids.add(uid); });
            return uids.isEmpty() ? new ArrayList<>() : s.soulmates(me, uids);
        }
        if (r.is("GET", "/emojis/popular")) return s.popularEmojis();
        if (r.is("GET", "/emojis/*/tracks")) {
            // the tracks people set this mood on, the latest first
            Set<String> tracks = new LinkedHashSet<>();
            for (Map<String, Object> st : reversed(s.statuses))
                if (r.var(0).equals(st.get("emoji")) && st.get("track") != null) tracks.add((String) st.get("track"));
            return s.tracksJson(page(new ArrayList<>(tracks), pg, len), me);
        }

        // messenger
        if (r.is("POST", "/profile/messenger/conversation")) {
            if (me == null) return SoundsBackend.unauthorized();
            // a conversation of two is one-to-one (implicit): the one they already have is given again
            Set<Integer> two = new LinkedHashSet<>(List.of(me.id));
            for (String id : r.params("users[]")) if (s.userByKey(id) != null) two.add(s.userByKey(id).id);
            Map<String, Object> c = two.size() == 2 ? s.implicitConversation(two) : null;
            if (c != null) return action(c, "conversation_exists");
            c = conversation(me, r.params("users[]"), null, null);
            c.put("implicit", two.size() == 2);
            if (two.size() == 2) c.remove("slug"); // a slug is a group's join link: a one-to-one chat has none
            return action(c, "conversation_created");
        }
        if (r.is("POST", "/profile/messenger/groups")) {
            JsonObject body = SoundsBackend.json(r.body).getAsJsonObject();
            List<String> ids = new ArrayList<>();
            if (body.has("users")) for (JsonElement e : body.getAsJsonArray("users")) ids.add(e.getAsString());
            if (me == null) return SoundsBackend.unauthorized();
            return action(conversation(me, ids, body.has("title") ? body.get("title").getAsString() : null, body.get("metadata")), "conversation_created");
        }
        if (r.is("PUT", "/profile/messenger/conversations/*")) {
            Map<String, Object> c = s.conversations.get(r.var(0));
            if (c == null) return null;
            JsonObject body = SoundsBackend.json(r.body).getAsJsonObject();
            if (body.has("title")) c.put("title", body.get("title").getAsString());
            if (body.has("metadata")) c.put("metadata", body.get("metadata"));
            return action(c, "conversation_updated");
        }
        if (r.is("POST", "/profile/messenger/conversations/*/users")) {
            Map<String, Object> c = s.conversations.get(r.var(0));
            if (c == null) return null;
            addUsers(c, r.params("users[]"));
            return ok("added");
        }
        if (r.is("POST", "/profile/messenger/conversations/slug/*/users")) {
            for (Map<String, Object> c : s.conversations.values())
                if (r.var(0).equals(c.get("slug"))) {
                    addUsers(c, r.params("users[]"));
                    if (me != null) addUsers(c, List.of(String.valueOf(me.id)));
                    return action(c, "users_added");
                }
            return null;
        }
        if (r.is("DELETE", "/profile/messenger/conversations/*/users")) {
            Map<String, Object> c = s.conversations.get(r.var(0));
            if (c == null) return null;
            @SuppressWarnings("unchecked") List<Object> users = (List<Object>) c.get("users");
            List<String> gone = r.params("users[]");
            users.removeIf(u -> gone.contains(String.valueOf(((Map<?, ?>) u).get("id"))));
            return ok("removed");
        }
        if (r.is("GET", "/profile/messenger/mute")) {
            boolean mute = s.mutes.getOrDefault(r.param("conversation_id") + "/" + r.param("playlist_id") + "/" + r.param("type"), false);
            return map("status", "ok", "mute", mute);
        }
        if (r.is("POST", "/profile/messenger/mute")) {
            s.mutes.put(r.param("conversation_id") + "/" + r.param("playlist_id") + "/" + r.param("type"), Boolean.parseBoolean(r.param("mute")));
            return ok("saved");
        }
        if (r.path.startsWith("/profile/messenger/") && r.method.equals("POST")) {
            s.received.add(map("kind", r.path, "user", me == null ? null : me.id, "fields", r.form));
            return ok("sent");
        }

        // invitations and capping
        if (r.is("GET", "/invitation-link")) return map("link", s.apiBase + "/invite/" + (me == null ? "guest" : me.username) + "?stage=" + r.param("stage"));
        if (r.is("GET", "/capping/instagram_invites")) {
            long sent = s.received.stream().filter(m -> "instagram-invites".equals(m.get("kind")) && me != null && Integer.valueOf(me.id).equals(m.get("user")))
                    .mapToLong(m -> Long.parseLong(String.valueOf(m.get("count")))).sum();
            return map("status", "ok", "message", String.valueOf(sent));
        }
        if (r.is("POST", "/capping/instagram_invites")) {
            s.received.add(map("kind", "instagram-invites", "user", me == null ? null : me.id, "count", r.param("incr")));
            return ok("counted");
        }
        if (r.is("POST", "/fb-invites/invitations")) {
            s.received.add(map("kind", "facebook-invites", "user", me == null ? null : me.id, "count", r.param("invitation_count")));
            return ok("counted");
        }
        if (r.is("POST", "/stories/views")) return ok("viewed");

        // spotify accounts through the backend
        if (r.is("POST", "/profile/accounts/spotify/swap"))
            return map("access_token", "spotify-access-" + r.param("code"), "refresh_token", "spotify-refresh-" + r.param("code"), "expires_in", 3600, "token_type", "Bearer",
                    "spotify_profile", map("premium", false));
        if (r.is("POST", "/profile/accounts/spotify/refresh"))
            return map("access_token", "spotify-access-" + System.nanoTime(), "expires_in", 3600, "token_type", "Bearer");
        if (r.is("GET", "/profile/accounts/spotify/import/playlists")) return ok("importing");

        // analytics (SoundsAnalyticsAPI): accepted and kept; a purchase is not verified here, so it stays unpaid
        if (r.is("POST", "/subscription/android")) {
            s.received.add(map("kind", "in-app-purchase", "user", me == null ? null : me.id, "receipt", r.param("receipt")));
            return map("status", "error", "message", "Purchase not verified");
        }
        return null;
    }

    // region helpers

    private List<SoundsBackend.User> ids(Set<Integer> ids) {
        List<SoundsBackend.User> out = new ArrayList<>();
        for (Integer id : ids) if (s.users.containsKey(id)) out.add(s.users.get(id));
        return out;
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    private List<Map<String, Object>> items(List<String> uids, String type, SoundsBackend.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.tracksJson(uids, viewer)) out.add(map("track", t, "type", type));
        return out;
    }

    private List<Map<String, Object>> topArtists(SoundsBackend.User u) {
        Map<SoundsBackend.User, Integer> count = new LinkedHashMap<>();
        for (String uid : u.plays) if (s.tracks.containsKey(uid)) count.merge(s.artistOf(s.tracks.get(uid)), 1, Integer::sum);
        for (String uid : u.likes) if (s.tracks.containsKey(uid)) count.merge(s.artistOf(s.tracks.get(uid)), 1, Integer::sum);
        return count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> map("id", e.getKey().id, "artist_name", e.getKey().name, "artist_picture", s.apiBase + "/images/users/" + e.getKey().id + ".png",
                        "play_count", e.getValue()))
                .collect(Collectors.toList());
    }

    private Map<String, Object> statusJson(Map<String, Object> st, SoundsBackend.User viewer) {
        int id = (Integer) st.get("id");
        Set<Integer> likes = s.statusLikes.getOrDefault(id, Collections.emptySet());
        return map("id", id, "text", st.get("text"), "emoji", st.get("emoji"), "created_at", st.get("created_at"),
                "track", st.get("track") == null ? null : s.trackJson((String) st.get("track"), viewer),
                "is_liked", viewer != null && likes.contains(viewer.id), "like_count", likes.size());
    }

    private List<Map<String, Object>> statusesOf(SoundsBackend.User u, SoundsBackend.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.statuses.size() - 1; i >= 0; i--)
            if (Integer.valueOf(u.id).equals(s.statuses.get(i).get("user"))) out.add(statusJson(s.statuses.get(i), viewer));
        return out;
    }

    private Map<String, Object> userData(SoundsBackend.User u, SoundsBackend.User viewer) {
        return map("user", s.userJson(u, viewer), "medias", u.medias,
                "playlists", s.playlistsOf(u).stream().map(p -> s.playlistJson(p, viewer, false)).collect(Collectors.toList()),
                "statuses", statusesOf(u, viewer),
                "likes", items(reversed(u.likes), "like", viewer),
                "plays", items(new ArrayList<>(new LinkedHashSet<>(reversed(u.plays))), "play", viewer),
                "shares", items(new ArrayList<>(new LinkedHashSet<>(reversed(u.shares))), "share", viewer),
                "tracksets", new ArrayList<>(),
                "radio", s.radioTracks(u).isEmpty() ? null : s.radioJson(u, viewer),
                "friends", s.usersJson(ids(u.following), viewer),
                "artists", topArtists(u));
    }

    private SoundsBackend.Playlist playlist(String id) {
        try {
            return s.playlists.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private SoundsBackend.Playlist own(SoundsBackend.User me, String id) {
        SoundsBackend.Playlist p = playlist(id);
        return p != null && me != null && p.owner == me.id ? p : null;
    }

    private Map<String, Object> conversation(SoundsBackend.User me, List<String> ids, String title, Object metadata) {
        String id = "conv-" + (s.conversations.size() + 1);
        Map<String, Object> c = map("id", id, "slug", id.replace("conv-", "c"), "title", title, "metadata", metadata, "users", new ArrayList<>(),
                "created_at", SoundsBackend.date(new Date()));
        if (me != null) addUsers(c, List.of(String.valueOf(me.id)));
        addUsers(c, ids);
        s.conversations.put(id, c);
        return c;
    }

    /** What the app reads of a conversation action: the conversation's id and what was done. */
    private static Map<String, Object> action(Map<String, Object> c, String message) {
        return map("conversation", c.get("id"), "message", message);
    }

    @SuppressWarnings("unchecked")
    private void addUsers(Map<String, Object> c, List<String> ids) {
        List<Object> users = (List<Object>) c.get("users");
        for (String id : ids) {
            SoundsBackend.User u = s.userByKey(id);
            if (u != null && users.stream().noneMatch(o -> Integer.valueOf(u.id).equals(((Map<?, ?>) o).get("id")))) users.add(s.userJson(u, null));
        }
    }

    private Map<String, Object> context() {
        Map<String, Object> conf = map("current_version", "1.94.4", "spotify_connect_client_id", "local-spotify-connect",
                "spotify_client_id", "local-spotify", "spotify_client_secret", "local-secret", "sounds_pro_apply_url", s.apiBase + "/pro",
                "pro", false, "watermark_url", s.apiBase + "/images/app/watermark.png",
                "providers", List.of(provider("sounds"), provider("spotify"), provider("soundcloud"), provider("itunes")),
                "sharing_platforms", List.of(map("type", "instagram", "edit", true, "quick", true, "no_video", false),
                        map("type", "snapchat", "edit", true, "quick", true, "no_video", false),
                        map("type", "messenger", "edit", false, "quick", true, "no_video", true)),
                "export.framerate", 2, "amplitude_enabled", false, "lyrics_enabled", false, "play_tracking_enabled", true,
                "monetization_enabled", false, "feed.is_enabled", true, "registration.facebook", true, "registration.direct", true,
                "registration.age_check", false, "registration.age_check.limit", 21, "facebook_connect_app_id", System.getProperty("sounds.facebook.app.id", "0"),
                "registration.invitations.enabled", false, "bot.name", "Sounds Bot", "bot.one_to_one", true,
                "bot.profile_picture_url", s.apiBase + "/images/users/bot.png", "bot.user_can_send_music", true,
                "bot.user_can_send_photo", true, "faq_url", s.apiBase + "/faq");
        return map("configuration", conf, "banned_ids", map("spotify", new ArrayList<>(), "soundcloud", new ArrayList<>()),
                "events_whitelists", map("amplitude", new ArrayList<>()));
    }

    private static Map<String, Object> provider(String type) {
        return map("type", type, "enable_search", true, "allow_promote", true, "allow_video", true, "allow_thumbnail", true,
                "allow_slideshow", true, "enable_video_dialog", false, "enable_thumbnail_dialog", false, "enable_slideshow_dialog", false);
    }

    /** A square track cover (the player's notification crops its middle half for the small icon). */
    static byte[] cover() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A track's audio, by the id its URL names ("soundcloud:1003", a web API's "sc1003.wav"): a tone as long as the track's duration. */
    static StubHttp.Raw audio(SoundsBackend s, String id) {
        String uid = s.uidOf(null, id.replaceFirst("\\.wav$", ""));
        return uid == null ? null : new StubHttp.Raw(200, "audio/wav", tone(s.tracks.get(uid).get("duration").getAsInt()));
    }

    /** A 440 Hz tone, millis long, as 8 kHz mono 8-bit WAV (made on request: a 243 s track is 1.9 MB). */
    static byte[] tone(int millis) {
        int n = millis * 8;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 44; i < b.length; i++) b[i] = (byte) (128 + 64 * Math.sin(2 * Math.PI * 440 * (i - 44) / 8000));
        return b;
    }

    // endregion
}
