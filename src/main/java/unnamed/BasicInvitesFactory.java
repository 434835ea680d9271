/*
 * Builds invite content from a Bundle of strings: a title from app_name, a message from
 * display_name and app_name, and a store link from package_name. Both generate methods pass their
 * result to the callback synchronously, before they return.
 */
package unnamed;

import android.os.Bundle;

import com.digits.sdk.android.InviteFactoryMessageCallback;
import com.digits.sdk.android.InviteFactoryUrlCallback;
import com.digits.sdk.android.InvitesFactory;
import com.digits.sdk.android.internal.Beta;

@Beta(Beta.Kind.Invites)
public class BasicInvitesFactory implements InvitesFactory {
    @Override
    public void generateUrl(Bundle bundle, InviteFactoryUrlCallback inviteFactoryUrlCallback) {
        inviteFactoryUrlCallback.onUrlGenerated(buildUrl(bundle));
    }

    @Override
    public void generateMessage(Bundle bundle, InviteFactoryMessageCallback inviteFactoryMessageCallback) {
        inviteFactoryMessageCallback.onMessageGenerated(buildMessage(bundle));
    }

    @Override
    public String generateTitle(Bundle bundle) {
        String appName = bundle.getString("app_name");
        // app_name fills the placeholder in title_format_string. If the format key is absent,
        // String.format gets a null format and throws a NullPointerException.
        return String.format(bundle.getString("title_format_string"), appName);
    }

    public String buildMessage(Bundle inviteContentInfo) {
        String appName = inviteContentInfo.getString("app_name");
        String displayName = inviteContentInfo.getString("display_name");
        // The arguments go in as displayName, then appName, so a format of "%s invites you to %s"
        // puts the display name first.
        return String.format(inviteContentInfo.getString("message_format_string"), displayName, appName);
    }

    public String buildUrl(Bundle inviteContentInfo) {
        String pkg = inviteContentInfo.getString("package_name");
        return "http://play.google.com/store/apps/details?id=" + pkg;
    }

}
