package unnamed;

import android.content.res.Resources;

/**
 * Adds the confirmation screen's messages to the shared error map.
 */
class ConfirmErrorResources extends ErrorMessageMap {

    ConfirmErrorResources(Resources resources) {
        super(resources);
        // Code 44 maps to try-again; -2, used on invalid input, to the edit hint.
        messages.put(44, R.string.dgts__try_again_confirmation);
        messages.put(-2, R.string.dgts__confirmation_edit_hint);
    }
}
