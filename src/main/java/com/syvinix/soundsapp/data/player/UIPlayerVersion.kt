/*
 * Resolves a player UI variant from an id, ignoring case and falling back to GENERAL for null or
 * unknown ids.
 */
package com.syvinix.soundsapp.data.player

enum class UIPlayerVersion(private val id: String) {

    GENERAL("general"),
    FOCUS_SHARE_EDIT("focus_share_edit"),
    FOCUS_SHARE_MOOD("focus_share_mood");

    companion object {

        fun fromId(id: String?) = values().firstOrNull { it.id.equals(id, ignoreCase = true) } ?: GENERAL
    }
}
