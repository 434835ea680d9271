package unnamed

import rx.functions.Func1

/**
 * Gives the emoji text of a popular mood, the form the mood lists and emoji track lookups use.
 */
object ConNameMapper : Func1<Emoji2, String> {
    /**
     * Keeps only the emoji text; the mood's other fields are dropped.
     */
    override fun call(emoji: Emoji2): String = emoji.emoji
}
