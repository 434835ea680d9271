package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import unnamed.ccc;

/**
 * Tab Model Data Class
 *
 */
public class SoundsTab {

    public final int id;
    public final String type;
    public final String name;
    public final SoundsBanner banner;
    /**
     * Annotated fields use the JSON names given in the annotation.
     */
    @SerializedName("internal_playlist_id")
    public final String internalId;

    @SerializedName("external_id")
    public final String externalId;
    @SerializedName("external_username")
    public final String externalUsername;

    @SerializedName("stream_url")
    public final String streamUrl;

    @SerializedName("thumbnail_url")
    public final String artworkUrl;

    @SerializedName("radio_name")
    public final String radioName;

    @SerializedName("radio_show_name")
    public final String radioShowName;

    /**
     * Radio and stream fields are left null for tabs built this way.
     */
    public SoundsTab(int id, String type, String name, SoundsBanner banner, String internalId, String externalId, String externalUsername) {
        this(id, type, name, banner, internalId, externalId, externalUsername, null, null, null, null);
    }

    public SoundsTab(int id, String type, String name, SoundsBanner banner, String internalId, String externalId, String externalUsername, String streamUrl, String artworkUrl, String radioName, String radioShowName) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.banner = banner;
        this.internalId = internalId;

        this.externalId = externalId;
        this.externalUsername  = externalUsername;

        this.streamUrl = streamUrl;
        this.artworkUrl = artworkUrl;
        this.radioName = radioName;
        this.radioShowName = radioShowName;
    }

    @Override
    public String toString() {
        return new ccc.a(getClass())
                .a("id", id)
                .a("type", type)
                .a("name", name)
                .a("banner", banner)
                .a("internalId", internalId)
                .a("externalId", externalId)
                .a("externalUsername", externalUsername)
                .a("streamUrl", streamUrl)
                .a("artworkUrl", artworkUrl)
                .a("radioName", radioName)
                .a("radioShowName", radioShowName)
                .toString();
    }

    /**
     * Every field takes part; keep hashCode using the same fields.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SoundsTab)) return false;
        final SoundsTab t = (SoundsTab) other;
        return id == t.id
                && ccc.a(type, t.type)
                && ccc.a(name, t.name)
                && ccc.a(banner, t.banner)
                && ccc.a(internalId, t.internalId)
                && ccc.a(externalId, t.externalId)
                && ccc.a(externalUsername, t.externalUsername)
                && ccc.a(streamUrl, t.streamUrl)
                && ccc.a(artworkUrl, t.artworkUrl)
                && ccc.a(radioName, t.radioName)
                && ccc.a(radioShowName, t.radioShowName);
    }

    @Override
    public int hashCode() {
        return ccc.a(id, type, name, banner, internalId, externalId, externalUsername, streamUrl, artworkUrl, radioName, radioShowName);
    }
}
