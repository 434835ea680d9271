/*
 * Builds an invite SMS around a freshly created invite link and hands it to the Navigator to send.
 */
package unnamed

import android.content.Context
import com.vdurmont.emoji.EmojiParser
import com.syvinix.soundsapp.data.user.SoundsContact
import javax.inject.Inject
import javax.inject.Singleton
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

@Singleton
class InviteManager @Inject constructor(private val branchClient: BranchLinkManager) {

    fun sendInviteSms(context: Context, navigator: Navigator, userId: String, currentUserSlug: String?, stage: String, contact: SoundsContact) {
        // Link creation runs on io and text assembly on the main thread. Link errors are dropped
        // by ErrorIgnoringCallback, so no SMS is sent in that case.
        branchClient.createInviteLink(stage, userId, currentUserSlug, ShareApp.SMS, arrayListOf("Registration SMS"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<String> { branchLink ->
                    val emojiText = EmojiParser.removeAllEmojis(getLeanplumInviteMessage(context, true))
                    // Fill in the link, then drop any placeholders left over
                    val text = emojiText.replaceAll(arrayOf("{link}", "{url}"), branchLink)
                            .replace(Regex("\\{(.+?)\\}"), "")
                            .replace("  ", " ")
                    // By this point emojis are stripped, leftover placeholders are removed and
                    // double spaces are collapsed in one pass, e.g. "Hi {name} join" becomes "Hi
                    // join".
                    navigator.sendSms(text, contact.firstValidPhone)
                }, ErrorIgnoringCallback)
    }

    companion object {
        fun getLeanplumInviteMessage(context: Context?, shouldReplaceLocalized: Boolean): String {
            // The localized phonebook invite text is used only when requested and a context is
            // given; otherwise the remote config text is used.
            return if (shouldReplaceLocalized && context != null) {
                LocalizedStrings.getInviteMessage(context, false, "unlock_feature.phonebook.invite_text")
            } else {
                RemoteConfig.getFacebookMessengerMessage()
            }
        }
    }

}
