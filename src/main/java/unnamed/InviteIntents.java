package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The intent inviting friends through Facebook Messenger with a message.
 */
public final class InviteIntents {
    private InviteIntents() {
    }

    public static Intent create(Context context, String message) {
        // setPackage limits this to Messenger. Without Messenger, startActivity throws
        // ActivityNotFoundException.
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(SocialApp.MESSENGER.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, message);
    }
}
