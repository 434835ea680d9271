package unnamed;

import android.app.Activity;

/** The newer Digits onboarding's Facebook invitations (a stand-in: nothing is sent). */
public class InvitationService extends InvitationsManager {

    /** The user left the invitations without sending any. */
    public static class Cancelled extends Exception {
    }

    public epp<Boolean> sendInvitations() {
        // Emits false and sends nothing. The other two methods answer through InvitationsManager.
        return epp.b(false);
    }

    public epp<Boolean> showInvitations(Activity activity) {
        return showAppInvitesFrom(activity);
    }

    public epp<Boolean> continueFlow() {
        return promptInvitations();
    }
}
