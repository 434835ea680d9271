package unnamed;

import android.app.Activity;

/**
 * Stand-in for the older onboarding's Facebook invitations (game requests, app invites): Facebook
 * sharing is not available here, so no invitation is ever sent.
 */
public class InvitationsManager {

    /** The user sent no invitation. */
    public static class NotInvitedException extends Exception {
    }

    /**
     * Every method returns epp.b(false) whatever the arguments. Both inviteAll and the activity
     * are ignored.
     */
    public epp<Boolean> sendGameRequests(boolean inviteAll) {
        return epp.b(false);
    }

    public epp<Boolean> showAppInvites() {
        return epp.b(false);
    }

    public epp<Boolean> showAppInvitesFrom(Activity activity) {
        return epp.b(false);
    }

    public epp<Boolean> promptInvitations() {
        return epp.b(false);
    }
}
