// Replacements for the web APIs the app calls (iTunes search and RSS, Spotify Web API and accounts, SoundCloud, Songkick, Algolia, Facebook Graph, Instagram, Digits), over the seed catalogue, for runs and tests on this machine.
package com.syvinix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinix.stubserver.SoundsBackend.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.syvinix.stubserver.StubHttp.map;

final class WebApis {

    private final SoundsBackend s;

    WebApis(SoundsBackend s) {
        this.s = s;
    }

    private List<JsonObject> find(String term) {
        List<JsonObject> out = new ArrayList<>();
        for (String uid : s.search(term)) out.add(s.tracks.get(uid));
        return out;
    }

    private String art(String base, JsonObject t, int size) {
        return base + "/images/" + t.get("external_id").getAsString() + "/" + size + "x" + size + ".png";
    }

    private static int limit(StubHttp.Req r, int def) {
        return Math.max(0, r.intParam("limit", def));
    }

    /** iTunes search (filters the catalogue by term) and the top songs feed. */
    Object itunes(StubHttp.Req r) {
        if (r.is("GET", "/images/*/*")) return new StubHttp.Raw(200, "image/png", SoundsRoutes.cover());
        if (r.is("GET", "/previews/*")) return SoundsRoutes.audio(s, r.var(0));
        if (r.is("GET", "/search")) {
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonObject t : find(r.param("term"))) {
                if (results.size() >= limit(r, 50)) break;
                results.add(itunesSong(r.base(), t));
            }
            return map("resultCount", results.size(), "results", results);
        }
        // /{country}/rss/topsongs/limit={n}/explicit=true/json
        if (r.method.equals("GET") && r.path.matches("/[^/]+/rss/topsongs/limit=\\d+/explicit=true/json")) {
            int n = Integer.parseInt(r.path.replaceAll(".*/limit=(\\d+)/.*", "$1"));
            List<Map<String, Object>> entry = new ArrayList<>();
            for (JsonObject t : find("")) {
                if (entry.size() >= n) break;
                User a = artist(t);
                String id = "it" + t.get("external_id").getAsString();
                entry.add(map("id", map("label", id, "attributes", map("im:id", id)),
                        "im:name", map("label", t.get("title").getAsString()),
                        "im:image", List.of(map("label", art(r.base(), t, 170), "attributes", map("height", "170"))),
                        "link", List.of(map("attributes", map("rel", "enclosure", "href", r.base() + "/previews/" + id + ".wav", "im:assetType", "preview"),
                                "im:duration", map("label", String.valueOf(t.get("duration").getAsInt())))),
                        "im:artist", map("label", a.name, "attributes", map("href", r.base() + "/artist/" + a.artistId))));
            }
            return map("feed", map("entry", entry));
        }
        return null;
    }

    private Map<String, Object> itunesSong(String base, JsonObject t) {
        User a = artist(t);
        String id = "it" + t.get("external_id").getAsString();
        return map("wrapperType", "track", "kind", "song", "name", t.get("title").getAsString(), "artistId", a.artistId, "artistName", a.name,
                "trackId", id, "trackName", t.get("title").getAsString(), "trackTimeMillis", t.get("duration").getAsInt(),
                "artworkUrl100", art(base, t, 100), "primaryGenreName", a.bio, "previewUrl", base + "/previews/" + id + ".wav");
    }

    /** iTunes RSS hot tracks. */
    Object itunesRss(StubHttp.Req r) {
        if (r.is("GET", "/images/*/*")) return new StubHttp.Raw(200, "image/png", SoundsRoutes.cover());
        if (r.method.equals("GET") && r.path.matches("/api/v1/[^/]+/itunes-music/hot-tracks/all/\\d+/explicit.json")) {
            int n = Integer.parseInt(r.path.replaceAll(".*/all/(\\d+)/.*", "$1"));
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonObject t : find("")) {
                if (results.size() >= n) break;
                User a = artist(t);
                results.add(map("id", "it" + t.get("external_id").getAsString(), "name", t.get("title").getAsString(),
                        "artistId", a.artistId, "artistName", a.name, "artworkUrl100", art(r.base(), t, 100)));
            }
            return map("feed", map("resultCount", results.size(), "results", results));
        }
        return null;
    }

    private Map<String, Object> spotifyTrack(String base, JsonObject t) {
        User a = artist(t);
        String id = "sp" + t.get("external_id").getAsString();
        return map("id", id, "name", t.get("title").getAsString(), "uri", "spotify:track:" + id,
                "album", map("id", "al" + a.artistId, "name", a.name + " - Singles",
                        "images", List.of(map("url", art(base, t, 640), "width", 640, "height", 640))),
                "artists", List.of(map("id", a.artistId, "name", a.name)),
                "duration_ms", t.get("duration").getAsInt(), "duration", t.get("duration").getAsInt(),
                "preview_url", base + "/previews/" + id + ".wav");
    }

    private static Map<String, Object> paging(List<?> items, int offset, int limit) {
        List<Object> pageItems = new ArrayList<>();
        for (int i = offset; i < items.size() && pageItems.size() < limit; i++) pageItems.add(items.get(i));
        return map("items", pageItems, "total", items.size(), "offset", offset, "limit", limit, "next", null);
    }

    /** Spotify Web API: me, search (over the catalogue), a track, artists and their top tracks, the user's saved tracks and playlists. */
    Object spotify(StubHttp.Req r) {
        if (r.is("GET", "/images/*/*")) return new StubHttp.Raw(200, "image/png", SoundsRoutes.cover());
        if (r.is("GET", "/previews/*")) return SoundsRoutes.audio(s, r.var(0));
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return StubHttp.Raw.json(401, map("error", map("status", 401, "message", "No token provided")));
        int offset = r.intParam("offset", 0);
        if (r.is("GET", "/v1/me")) return map("id", "spotify-user", "display_name", "Spotify User", "email", "spotify-user@example.invalid");
        if (r.is("GET", "/v1/search")) {
            List<Object> items = new ArrayList<>();
            for (JsonObject t : find(r.param("q"))) items.add(spotifyTrack(r.base(), t));
            return map("tracks", paging(items, offset, limit(r, 50)));
        }
        if (r.is("GET", "/v1/tracks/*")) {
            for (JsonObject t : find("")) if (("sp" + t.get("external_id").getAsString()).equals(r.var(0))) return spotifyTrack(r.base(), t);
            return StubHttp.Raw.json(404, map("error", map("status", 404, "message", "non existing id")));
        }
        if (r.is("GET", "/v1/artists")) {
            List<Object> out = new ArrayList<>();
            String ids = r.param("ids");
            if (ids != null) for (String id : ids.split(","))
                for (User a : s.findUsers(u -> id.equals(u.artistId)))
                    out.add(map("id", a.artistId, "name", a.name, "href", r.base() + "/v1/artists/" + a.artistId,
                            "images", List.of(map("url", r.base() + "/images/" + a.artistId + "/640x640.png", "width", 640, "height", 640))));
            return map("artists", out);
        }
        if (r.is("GET", "/v1/artists/*/top-tracks")) {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : find("")) if (r.var(0).equals(artist(t).artistId)) out.add(spotifyTrack(r.base(), t));
            return map("tracks", out);
        }
        if (r.is("GET", "/v1/me/tracks")) {
            List<Object> items = new ArrayList<>();
            for (JsonObject t : find("")) items.add(map("added_at", "2026-01-01T00:00:00Z", "track", spotifyTrack(r.base(), t)));
            return paging(items, offset, limit(r, 50));
        }
        if (r.is("GET", "/v1/users/*/playlists")) {
            return paging(List.of(map("id", "pl1", "name", "Liked on Spotify", "images", new ArrayList<>(),
                    "owner", map("id", r.var(0)), "tracks", map("total", s.tracks.size()))), offset, limit(r, 50));
        }
        if (r.is("GET", "/v1/users/*/playlists/*/tracks")) {
            List<Object> items = new ArrayList<>();
            if ("pl1".equals(r.var(1))) for (JsonObject t : find("")) items.add(map("added_at", "2026-01-01T00:00:00Z", "track", spotifyTrack(r.base(), t)));
            return paging(items, offset, limit(r, 50));
        }
        return null;
    }

    /** Spotify accounts: a token for any client credentials. */
    Object spotifyAccounts(StubHttp.Req r) {
        if (!r.is("POST", "/token")) return null;
        if (r.basicAuth() == null) return StubHttp.Raw.json(400, map("error", "invalid_client"));
        return map("access_token", "spotify-access-" + System.nanoTime(), "token_type", "Bearer", "expires_in", 3600,
                "refresh_token", "spotify-refresh", "scope", "");
    }

    /** SoundCloud: track search and single tracks over the catalogue, favorites empty, playlists not found. */
    Object soundcloud(StubHttp.Req r) {
        if (r.is("GET", "/tracks")) {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : find(r.param("q"))) out.add(soundcloudTrack(r.base(), t));
            return out;
        }
        if (r.is("GET", "/tracks/*")) {
            for (JsonObject t : find("")) if (("sc" + t.get("external_id").getAsString()).equals(r.var(0))) return soundcloudTrack(r.base(), t);
            return null;
        }
        if (r.is("GET", "/me/favorites") || r.is("GET", "/users/*/favorites")) return new ArrayList<>();
        if (r.is("GET", "/stream/*")) return SoundsRoutes.audio(s, r.var(0));
        return null;
    }

    private Map<String, Object> soundcloudTrack(String base, JsonObject t) {
        User a = artist(t);
        String id = "sc" + t.get("external_id").getAsString();
        return map("id", id, "title", t.get("title").getAsString(), "duration", t.get("duration").getAsInt(), "streamable", true,
                "downloadable", true, "stream_url", base + "/stream/" + id + ".wav", "artwork_url", null,
                "user", map("id", a.artistId, "username", a.name, "avatar_url", null));
    }

    /** Songkick artist search over the catalogue's artists. */
    Object songkick(StubHttp.Req r) {
        if (!r.is("GET", "/search/artists.json")) return null;
        String q = r.param("query") == null ? "" : r.param("query").toLowerCase(Locale.US);
        List<Object> found = new ArrayList<>();
        for (User a : s.findUsers(u -> u.artistId != null && u.name.toLowerCase(Locale.US).contains(q)))
            found.add(map("id", a.id, "uri", r.base() + "/artists/" + a.artistId, "displayName", a.name));
        return map("resultsPage", map("status", "ok", "totalEntries", found.size(), "results", found.isEmpty() ? map() : map("artist", found)));
    }

    /** Algolia multi-query search: tracks, users, artists and query suggestions, searched in what the backend holds. */
    Object algolia(StubHttp.Req r) {
        if (!r.is("POST", "/1/indexes/*/queries")) return null;
        JsonObject body = SoundsBackend.json(r.body).getAsJsonObject();
        List<Object> results = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("requests")) {
            JsonObject q = e.getAsJsonObject();
            String index = q.get("indexName").getAsString();
            Map<String, List<String>> params = StubHttp.parse(q.has("params") ? q.get("params").getAsString() : "");
            String query = params.containsKey("query") ? params.get("query").get(0) : "";
            int perPage = params.containsKey("hitsPerPage") ? Integer.parseInt(params.get("hitsPerPage").get(0)) : 20;
            int page = params.containsKey("page") ? Integer.parseInt(params.get("page").get(0)) : 0;
            String source = null;
            for (String key : List.of("filters", "facetFilters"))
                if (params.containsKey(key) && params.get(key).get(0).contains("source:"))
                    source = params.get(key).get(0).replaceAll(".*source:([A-Za-z]+).*", "$1");
            List<Map<String, Object>> hits = new ArrayList<>();
            if (index.contains("Track")) {
                for (String uid : s.search(query)) {
                    Map<String, Object> t = s.trackJson(uid, null);
                    if (source != null && !source.equalsIgnoreCase((String) t.get("source"))) continue;
                    t.put("objectID", uid);
                    hits.add(t);
                }
            } else if (index.contains("User")) {
                for (User u : s.findUsers(u -> u.artistId == null && SoundsBackend.matches(u, query))) {
                    Map<String, Object> m = s.userJson(u, null);
                    m.put("objectID", String.valueOf(u.id));
                    hits.add(m);
                }
            } else if (index.contains("artist")) {
                for (User a : s.findUsers(u -> u.artistId != null && SoundsBackend.matches(u, query)))
                    hits.add(map("objectID", a.artistId, "id", a.artistId, "user_id", a.id, "name", a.name,
                            "imageURI", s.apiBase + "/images/users/" + a.id + ".png", "type", "artist"));
            } else {
                String ql = query.toLowerCase(Locale.US);
                for (String past : new java.util.LinkedHashSet<>(s.searches))
                    if (past != null && past.toLowerCase(Locale.US).startsWith(ql)) hits.add(map("objectID", past, "query", past));
            }
            List<Map<String, Object>> pageHits = SoundsBackend.page(hits, page, perPage);
            results.add(map("index", index, "query", query, "params", q.has("params") ? q.get("params").getAsString() : "",
                    "hits", pageHits, "nbHits", hits.size(), "page", page, "hitsPerPage", perPage,
                    "nbPages", (hits.size() + perPage - 1) / Math.max(1, perPage), "processingTimeMS", 1));
        }
        return map("results", results);
    }

    /** Facebook Graph: pictures, me and friends who use the app. */
    Object facebookGraph(StubHttp.Req r) {
        if (r.is("GET", "/*/picture") || r.is("GET", "/v2.8/*/picture")) return new StubHttp.Raw(200, "image/png", SoundsRoutes.PNG);
        String token = r.param("access_token");
        User me = token == null ? null : s.byFacebookToken(token);
        if (r.is("GET", "/me") || r.is("GET", "/v2.8/me")) {
            if (me == null) return StubHttp.Raw.json(400, map("error", map("message", "An active access token must be used", "code", 2500)));
            return map("id", me.facebookId, "name", me.name, "email", me.email);
        }
        if (r.is("GET", "/me/friends") || r.is("GET", "/v2.8/me/friends")) {
            List<Object> data = new ArrayList<>();
            for (User u : s.findUsers(u -> u.facebookId != null)) if (u != me) data.add(map("id", u.facebookId, "name", u.name));
            return map("data", data, "summary", map("total_count", data.size()));
        }
        return null;
    }

    /** Instagram accounts by username (a session cookie names its account), and the direct link messages sent. */
    private final Map<String, Map<String, Object>> igAccounts = new LinkedHashMap<>();
    final List<Map<String, Object>> igMessages = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Instagram private API: a filled sign-in (or a Facebook token the backend knows) gets its account, which has the catalogue's followers; direct link messages are kept, profile edits change the account. */
    Object instagram(StubHttp.Req r) {
        JsonObject form = r.param("signed_body") == null ? new JsonObject() : SoundsBackend.json(r.param("signed_body")).getAsJsonObject();
        if (r.is("POST", "/accounts/login") || r.is("POST", "/accounts/two_factor_login") || r.is("POST", "/fb/facebook_signup")) {
            User fb = str(form, "fb_access_token") == null ? null : s.byFacebookToken(str(form, "fb_access_token"));
            String name = fb != null ? fb.username : str(form, "username");
            if (name == null || name.isBlank() || (fb == null && (str(form, "password") == null || str(form, "password").isBlank())))
                return StubHttp.Raw.json(400, map("status", "fail", "message", "Please enter your username and password.", "invalid_credentials", true));
            r.exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + name + "; Path=/");
            return map("status", "ok", "logged_in_user", igAccounts.computeIfAbsent(name, WebApis::igUser));
        }
        String cookie = r.header("Cookie");
        Map<String, Object> me = cookie == null ? null : igAccounts.get(cookie.replaceAll(".*sessionid=([^;]*).*", "$1"));
        if (me == null) return StubHttp.Raw.json(403, map("status", "fail", "message", "login_required"));
        if (r.is("GET", "/accounts/current_user")) return map("status", "ok", "user", me);
        if (r.is("POST", "/accounts/edit_profile")) {
            for (String key : List.of("external_url", "biography", "email", "phone_number")) me.put(key, str(form, key));
            if (str(form, "first_name") != null) me.put("full_name", str(form, "first_name"));
            return map("status", "ok", "user", me);
        }
        if (r.is("GET", "/users/*/info")) return map("status", "ok", "user", igUser("user" + r.var(0)));
        if (r.is("GET", "/direct_v2/ranked_recipients")) return map("status", "ok", "ranked_recipients", new ArrayList<>());
        if (r.is("GET", "/friendships/*/followers")) return map("status", "ok", "users", Catalogue.load().get("instagram_followers"));
        if (r.is("POST", "/friendships/show_many")) {
            Map<String, Object> statuses = new LinkedHashMap<>();
            for (String id : r.param("user_ids").split(",")) if (!id.isEmpty()) statuses.put(id, map("following", false, "followed_by", true));
            return map("status", "ok", "friendship_statuses", statuses);
        }
        if (r.is("POST", "/direct_v2/threads/broadcast/link")) {
            igMessages.add(map("from", me.get("username"), "recipient", SoundsBackend.json(r.param("recipient_users")).getAsJsonArray().get(0).getAsJsonArray().get(0).getAsLong(),
                    "text", r.param("link_text"), "link", SoundsBackend.json(r.param("link_urls")).getAsJsonArray().get(0).getAsString()));
            return map("status", "ok");
        }
        if (r.method.equals("POST")) return map("status", "ok");
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> igUser(String name) {
        return map("pk", Math.abs((long) name.hashCode()), "username", name, "full_name", name, "profile_pic_url", null, "biography", "");
    }

    /** Digits (phone sign-in): who the phone token belongs to. */
    Object digits(StubHttp.Req r) {
        if (!r.is("GET", "/v1/me")) return null;
        String auth = r.header("Authorization");
        if (auth == null) return StubHttp.Raw.json(401, map("errors", List.of(map("message", "Not signed in"))));
        String id = Integer.toHexString(auth.hashCode());
        return map("data", map("me", map("id", id, "phone_number", null, "email_address", null)));
    }

    private User artist(JsonObject t) {
        return s.artistOf(t);
    }
}
