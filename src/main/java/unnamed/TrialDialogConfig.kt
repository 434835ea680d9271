/*
 * Reads trial-dialog tuning values from Leanplum variables once, when the object is first
 * initialized, and falls back to built-in defaults. It also keeps a map from phonebook dialog
 * string resources to their Leanplum text keys.
 */
package unnamed

import com.leanplum.Var
import com.syvinix.soundsapp.R

/**
 * [TrialDialog] configuration
 */
object TrialDialogConfig {

    /**
     * Each rate falls back to its default when define or value() yields null: open is 5, play is
     * 10 and share is 3.
     */
    private val openApparitionRate: Int
            = Var.define("dialogs.trial.apparition_rate.open", 5)?.value() ?: 5

    private val playApparitionRate: Int
            = Var.define("dialogs.trial.apparition_rate.play", 10)?.value() ?: 10

    private val shareApparitionRate: Int
            = Var.define("dialogs.trial.apparition_rate.share", 3)?.value() ?: 3

    /**
     * This key is spelled "vip_thresold", and renaming it would read a different Leanplum
     * variable.
     */
    private val vipThreshold: Int
            = Var.define("dialogs.trial.vip_thresold", 50)?.value() ?: 50

    private val phonebookStrings: Map<Int, String> = hashMapOf(
        R.string.dialog_phonebook_invitations_title to "ui.dialogs.phonebook.invitations.title",
        R.string.dialog_phonebook_invitations_message to "ui.dialogs.phonebook.invitations.message",
        R.string.dialog_phonebook_invitations_ok to "ui.dialogs.phonebook.invitations.ok",
        R.string.dialog_phonebook_invitations_later to "ui.dialogs.phonebook.invitations.later"
    )

}
