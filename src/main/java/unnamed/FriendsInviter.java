package unnamed;

import android.app.Activity;

/**
 * Stand-in for the older onboarding's Facebook friend invitations (Facebook sharing is not
 * available here): nothing is sent, so each step answers that nobody was invited.
 */
public class FriendsInviter extends InvitationsManager {

    /** An invitation step the user left without inviting. */
    public static class InvitationFailedException extends Exception {
    }

    /**
     * All three steps answer alike, with false: nobody invited.
     */
    public epp<Boolean> invite() {
        return epp.b(false);
    }

    public epp<Boolean> inviteFriends(Activity activity) {
        return epp.b(false);
    }

    public epp<Boolean> requestInvite() {
        return epp.b(false);
    }
}
