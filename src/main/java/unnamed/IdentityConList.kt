/*
 * Stateless singleton, where the Iterable returned is the very list passed in, not a copy, so
 * later changes to that list show through.
 */
package unnamed

import rx.functions.Func1

/**
 * Hands a list of popular emojis on as it is, for flatMapIterable to emit them one by one.
 */
object IdentityConList : Func1<List<NamedEmoji>, Iterable<NamedEmoji>> {
    override fun call(list: List<NamedEmoji>): Iterable<NamedEmoji> = list
}
