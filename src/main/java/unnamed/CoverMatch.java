package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.data.music.model.Source;

/** A track the cover search found for an album cover: its source, its artist, its id there. */
public class CoverMatch {
    /**
     * JSON keys are fixed by SerializedName, so renaming a field keeps parsing intact; external_id
     * maps to externalId.
     */
    @SerializedName("source") public final Source source;
    @SerializedName("artist") public final String artist;
    @SerializedName("external_id") public final String externalId;

    public CoverMatch(Source source, String artist, String externalId) {
        this.source = source;
        this.artist = artist;
        this.externalId = externalId;
    }

    @Override
    public String toString() {
        return "CoverMatch{" + source + ", " + artist + ", " + externalId + "}";
    }
}
