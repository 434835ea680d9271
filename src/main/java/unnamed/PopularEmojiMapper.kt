/*
 * Maps a popular-emoji record to its emoji string.
 */
package unnamed

import rx.functions.Func1

internal object PopularEmojiMapper: Func1<SoundsPopularEmoji, String> {

    override fun call(popularEmoji: SoundsPopularEmoji): String {
        return popularEmoji.emoji
    }

}
