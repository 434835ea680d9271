package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

/** Tracks as the backend sends them (JSON read with gson, as the app's Retrofit does). */
final class Fixtures {

    private Fixtures() {
    }

    static SoundsTrack track(String title, String artistName) {
        JsonObject json = new JsonObject();
        json.addProperty("external_id", "1001");
        json.addProperty("source", "sounds");
        json.addProperty("title", title);
        json.addProperty("duration", 201000);
        if (artistName != null) {
            JsonObject artist = new JsonObject();
            artist.addProperty("external_id", "art-1");
            artist.addProperty("name", artistName);
            json.add("artist", artist);
        }
        return new Gson().fromJson(json, SoundsTrack.class);
    }

    static ShareId shareId(String title, String artistName) {
        return ShareId.create(track(title, artistName));
    }
}
