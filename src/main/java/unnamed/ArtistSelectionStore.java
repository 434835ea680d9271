package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/** What the onboarding's soulmates steps pass on: the artists picked, then the soulmates found. */
public class ArtistSelectionStore {
    private final SharedPreferences prefs;

    public ArtistSelectionStore(Context context) {
        prefs = context.getSharedPreferences("onboarding.soulmates", Context.MODE_PRIVATE);
    }

    public void saveSelectedArtists(List<String> artistIds) {
        // Stored comma-joined, so ids must not contain commas: ["a","b"] is stored as "a,b".
        prefs.edit().putString("artists", TextUtils.join(",", artistIds)).apply();
    }

    /** The artists picked, or null when none were. */
    public List<String> getSelectedArtists() {
        String ids = prefs.getString("artists", "");
        // An empty string means nothing was saved; an empty list is saved as "", so it also reads
        // back as null.
        return ids.isEmpty() ? null : Arrays.asList(ids.split(","));
    }

    public void saveSoulmateIds(List<String> userIds) {
        prefs.edit().putString("soulmates", TextUtils.join(",", userIds)).apply();
    }
}
