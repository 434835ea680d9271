package com.syvinix.soundsapp.data.music.model

/**
 * Contains music providers which can be used for playback.
 */
enum class Source constructor(val sourceName: String, val isEnabled: Boolean) {

    /**
     * NONE has an empty name, so getDisplayName gives an empty string and getStatisticsSource
     * gives "source_".
     */
    NONE("", false),
    SOUNDCLOUD("soundcloud", true),
    SPOTIFY("spotify", true),
    LIBRARY("library", true),
    SOUNDS("sounds", true),
    ITUNES("itunes", true);

    companion object {

        @JvmStatic
        fun fromString(s: String): Source {
            // Matching ignores case; an unknown name falls back to NONE instead of throwing.
            return values().find { it.sourceName.equals(s, true) } ?: NONE
        }

        /** The source of that enum name, or the fallback when no source has it. */
        @JvmStatic
        fun valueOf(name: String, fallback: Source?): Source? =
                values().find { it.name == name } ?: fallback

        @JvmStatic
        fun isValid(name: String): Boolean {
            return values().any {
                name.equals(it.sourceName, true) && it.isEnabled
            }
        }
    }

    fun getLoweredName(): String =
            sourceName

    fun getDisplayName(): String =
            sourceName.capitalize()

    fun getStatisticsSource(): String =
            "source_$sourceName"
}
