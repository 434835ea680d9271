/*
 * A stateless singleton Func1 that maps each NamedEmoji to its emoji string, for RxJava map calls.
 */
package unnamed

import rx.functions.Func1

/**
 * Gives the emoji text of a popular mood, the form the mood lists and emoji track lookups use.
 */
object ConNameMapper : Func1<NamedEmoji, String> {
    override fun call(emoji: NamedEmoji): String = emoji.emoji
}
