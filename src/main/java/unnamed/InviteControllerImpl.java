package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.digits.sdk.android.InvitesFactory;

/**
 * Builds the invite text from the activity's extras with the basic invites factory (message, then
 * the store url) and hands it to the SMS app; the invite activity closes once it is handed over.
 */
public class InviteControllerImpl implements InviteController {

    private final Activity activity;
    private final Bundle inviteData;
    private final InvitesFactory factory = new BasicInvitesFactory();

    public InviteControllerImpl(Activity activity, Bundle inviteData) {
        this.activity = activity;
        // Null extras become an empty Bundle, so the factory never gets null.
        this.inviteData = inviteData != null ? inviteData : new Bundle();
    }

    @Override
    public void start() {
        // The url is asked for only once the message has arrived. The text is the message, one
        // space, then the url.
        factory.generateMessage(inviteData, message ->
                factory.generateUrl(inviteData, url -> send(message + " " + url)));
    }

    private void send(String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.warn(LogHelper.tag(InviteControllerImpl.class), "No SMS app for the invite: " + e);
        }
        // Runs even when no SMS app answered, so the invite screen never stays open.
        activity.finish();
    }

    @Override
    public void handleBackPressed() {
        // Nothing is pending: the text is handed over at start.
    }
}
