/*
 * Finds an emoji whose unicode string matches exactly. It scans every category of each provider in
 * order and returns the first match, or null when none matches.
 */
package unnamed

import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.emoji.Emoji
import com.syvinix.soundsapp.common.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmojiSearcher @Inject constructor() {

    companion object {
        private val TAG = Log.tag(EmojiSearcher::class.java)
    }

    fun findEmoji(unicode: String): Emoji? {
        // There is no index, so each call walks the emojis one by one until a match. With a single
        // provider, the first match in category order wins.
        getEmojiProviders().forEach { provider ->
            provider.categories.forEach { category ->
                category.emojis.forEach { emoji ->
                    if (emoji.unicode == unicode) {
                        return emoji
                    }
                }
            }
        }
        return null
    }

    fun getEmojiProviders(): List<EmojiProvider> {
        // A new provider list and provider are created on every findEmoji call.
        return listOf(DefaultEmojiProvider())
    }
}
