package com.syvinix.soundsapp.ui.player.full

import rx.functions.Func1

/**
 * Util class used to split an artist name containing " & " separators
 */
internal object ArtistNameSplitter : Func1<String?, String?> {

    /**
     * Keeps only the text before the first " & ". For example, "A & B & C" becomes "A". Null and
     * names without the separator are returned unchanged.
     */
    override fun call(artistName: String?): String? {
        return if (artistName == null || !artistName.contains(" & ")) {
            artistName
        } else artistName.split(" & ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }

}
