package unnamed

import android.content.Context
import com.syvinix.soundsapp.data.user.SoundsContact
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Invites a phonebook contact by SMS: makes the invite link of the user, then opens the SMS
 * composer on the contact's first valid phone with the invite text.
 */
class PhonebookInviteManager(private val branchClient: BranchLinkManager) {

    /**
     * The phone is read before the async link call, so the SMS goes to the phone the contact had
     * when the invite started.
     */
    fun sendInvite(context: Context, navigator: Navigator, userId: String, userName: String?,
                   campaign: String, contact: SoundsContact) {
        val phone = contact.firstValidPhone
        // The link is made on the io scheduler and the composer opens on the main thread. A link
        // failure is only logged, so no SMS composer opens.
        branchClient.createInviteLink(campaign, userId, userName, ShareApp.SMS, listOf("Phonebook invite"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url ->
                    val text = InviteTextHelper.getInviteMessage(context, true)
                            .replaceAll(arrayOf("{link}", "{url}"), url)
                            .replace(Regex("\\{(.+?)\\}"), "")
                            .replace("  ", " ")
                    // The url replaces {link} and {url}, other {…} placeholders are dropped, and
                    // the double spaces they leave are collapsed. An empty phone becomes null, so
                    // the composer opens with no recipient.
                    navigator.sendSms(text, if (phone.isEmpty()) null else phone)
                }, { error -> AppLogger.logError(TAG, "Invite link failed: " + error.message, error) })
    }

    private companion object {
        const val TAG = "PhonebookInviteManager"
    }
}
