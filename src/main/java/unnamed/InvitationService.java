/*
 * Renames InvitationsManager calls for the newer onboarding: showInvitations and continueFlow pass
 * straight to the inherited methods, and sendInvitations answers on its own.
 */
package unnamed;

import android.app.Activity;
import rx.Observable;

/** The newer Digits onboarding's Facebook invitations (a stand-in: nothing is sent). */
public class InvitationService extends InvitationsManager {

    /** The user left the invitations without sending any. */
    public static class Cancelled extends Exception {
    }

    /**
     * Emits a single false and completes; nothing is sent.
     */
    public Observable<Boolean> sendInvitations() {
        return Observable.just(false);
    }

    public Observable<Boolean> showInvitations(Activity activity) {
        return showAppInvitesFrom(activity);
    }

    public Observable<Boolean> continueFlow() {
        return promptInvitations();
    }
}
