// Seed catalogue of the replacement servers: a few artists, tracks and listeners, as JSON read with gson.
package com.syvinix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Catalogue {

    /** Artists are users of the backend too (artist_id set); a track's mood is an emoji of the app's emoji sheet (happy, cool, sad, dancing, in love); listeners are users with a few plays and likes; a story is a listener's video on a track (its id); every Instagram account has the Instagram followers. */
    static final String JSON = """
            {
              "artists": [
                {"id": 1, "artist_id": "art-1", "name": "Nova Lights", "country": "US", "genre": "pop"},
                {"id": 2, "artist_id": "art-2", "name": "The Quiet Harbors", "country": "GB", "genre": "indie"},
                {"id": 3, "artist_id": "art-3", "name": "DJ Meridian", "country": "FR", "genre": "electronic"},
                {"id": 4, "artist_id": "art-4", "name": "Ruby Coltrane", "country": "US", "genre": "jazz"},
                {"id": 5, "artist_id": "art-5", "name": "Aurora Keys", "country": "SE", "genre": "ambient"}
              ],
              "tracks": [
                {"source": "soundcloud", "external_id": "1001", "title": "Midnight Signal", "artist": 1, "duration": 201000, "mood": "\uD83D\uDE04"},
                {"source": "soundcloud", "external_id": "1002", "title": "Paper Satellites", "artist": 1, "duration": 187000, "mood": "\uD83D\uDE0E"},
                {"source": "soundcloud", "external_id": "1003", "title": "Harbor Lights", "artist": 2, "duration": 243000, "mood": "\uD83D\uDE1E"},
                {"source": "soundcloud", "external_id": "1004", "title": "Low Tide", "artist": 2, "duration": 219000, "mood": "\uD83D\uDE0E"},
                {"source": "soundcloud", "external_id": "1005", "title": "Meridian Line", "artist": 3, "duration": 305000, "mood": "\uD83D\uDC83"},
                {"source": "soundcloud", "external_id": "1006", "title": "Night Shift", "artist": 3, "duration": 276000, "mood": "\uD83D\uDC83"},
                {"source": "soundcloud", "external_id": "1007", "title": "Blue Room", "artist": 4, "duration": 198000, "mood": "\uD83D\uDE0D"},
                {"source": "soundcloud", "external_id": "1008", "title": "Smoke and Brass", "artist": 4, "duration": 254000, "mood": "\uD83D\uDE0E"},
                {"source": "itunes", "external_id": "2001", "title": "Glass Harbor", "artist": 2, "duration": 231000, "mood": "\uD83D\uDE1E"},
                {"source": "itunes", "external_id": "2002", "title": "Salt Road", "artist": 4, "duration": 212000, "mood": "\uD83D\uDE0E"}
              ],
              "listeners": [
                {"id": 11, "username": "alice", "name": "Alice Martin", "bio": "Always on shuffle", "plays": ["soundcloud:1001", "soundcloud:1005"], "likes": ["soundcloud:1003"]},
                {"id": 12, "username": "bob", "name": "Bob Stone", "bio": "Jazz at night", "plays": ["soundcloud:1007"], "likes": ["soundcloud:1008", "soundcloud:1002"]},
                {"id": 13, "username": "carol", "name": "Carol Reyes", "bio": "Crate digger", "plays": ["itunes:2002"], "likes": ["itunes:2001"]}
              ],
              "stories": [
                {"user": 11, "track": "1005"}
              ],
              "instagram_followers": [
                {"pk": 9001, "username": "mia.lopez", "full_name": "Mia Lopez"},
                {"pk": 9002, "username": "noah.kim", "full_name": "Noah Kim"},
                {"pk": 9003, "username": "zoe.hart", "full_name": "Zoe Hart"}
              ]
            }
            """;

    static JsonObject load() {
        return JsonParser.parseString(JSON).getAsJsonObject();
    }

    private Catalogue() {
    }
}
