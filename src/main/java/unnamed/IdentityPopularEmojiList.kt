/*
 * Passes a list of popular emoji through unchanged, as an Rx identity mapping.
 */
package unnamed

import rx.functions.Func1

internal object IdentityPopularEmojiList: Func1<List<SoundsPopularEmoji>, List<SoundsPopularEmoji>> {

    override fun call(list: List<SoundsPopularEmoji>): List<SoundsPopularEmoji> {
        return list
    }

}
