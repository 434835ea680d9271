/*
 * Describes one tab with its id, type, name, banner, playlist ids and optional radio stream
 * details. The core fields are final and are set only through the constructors, while caption,
 * watermark and searchType stay mutable. equals, hashCode and toString all use the same eleven
 * final fields, so two tabs that differ only in caption, watermark or searchType compare equal and
 * hash alike.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

/**
 * Tab Model Data Class
 *
 */
public class SoundsTab {

    /**
     * id, type, name and banner carry no SerializedName, so Gson uses their field names as JSON
     * keys.
     */
    public final int id;
    public final String type;
    public final String name;
    public final SoundsBanner banner;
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

    // A playlist tab's caption and watermark, and where its search looks (soundcloud, spotify, local).
    public String caption;
    public String watermark;
    /**
     * search_type is the only mutable field given a JSON key.
     */
    @SerializedName("search_type")
    public String searchType;

    public SoundsTab(int id, String type, String name, SoundsBanner banner, String internalId, String externalId, String externalUsername) {
        // Delegates with streamUrl, artworkUrl, radioName and radioShowName all null.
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
        return new ObjectsHelper.ToStringer(getClass())
                .add("id", id)
                .add("type", type)
                .add("name", name)
                .add("banner", banner)
                .add("internalId", internalId)
                .add("externalId", externalId)
                .add("externalUsername", externalUsername)
                .add("streamUrl", streamUrl)
                .add("artworkUrl", artworkUrl)
                .add("radioName", radioName)
                .add("radioShowName", radioShowName)
                .toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SoundsTab)) return false;
        final SoundsTab t = (SoundsTab) other;
        // Compares the id by value and every other final field with ObjectsHelper.equal; banner
        // equality rests on SoundsBanner's equals.
        return id == t.id
                && ObjectsHelper.equal(type, t.type)
                && ObjectsHelper.equal(name, t.name)
                && ObjectsHelper.equal(banner, t.banner)
                && ObjectsHelper.equal(internalId, t.internalId)
                && ObjectsHelper.equal(externalId, t.externalId)
                && ObjectsHelper.equal(externalUsername, t.externalUsername)
                && ObjectsHelper.equal(streamUrl, t.streamUrl)
                && ObjectsHelper.equal(artworkUrl, t.artworkUrl)
                && ObjectsHelper.equal(radioName, t.radioName)
                && ObjectsHelper.equal(radioShowName, t.radioShowName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal tabs get equal hashes.
        return ObjectsHelper.hash(id, type, name, banner, internalId, externalId, externalUsername, streamUrl, artworkUrl, radioName, radioShowName);
    }
}
