/*
 * Answers every invitation call at once with a single false followed by completion, so a
 * subscriber waiting for true never gets one and the given activity is not used.
 */
package unnamed;

import android.app.Activity;
import rx.Observable;

/**
 * Stand-in for the older onboarding's Facebook invitations (game requests, app invites): Facebook
 * sharing is not available here, so no invitation is ever sent.
 */
public class InvitationsManager {

    /** The user sent no invitation. */
    public static class NotInvitedException extends Exception {
    }

    /**
     * inviteAll does not change the result.
     */
    public Observable<Boolean> sendGameRequests(boolean inviteAll) {
        return Observable.just(false);
    }

    public Observable<Boolean> showAppInvites() {
        return Observable.just(false);
    }

    public Observable<Boolean> showAppInvitesFrom(Activity activity) {
        return Observable.just(false);
    }

    public Observable<Boolean> promptInvitations() {
        return Observable.just(false);
    }
}
