/*
 * Subclass of InvitationsManager whose three invitation steps each emit a single false on
 * subscribe and then complete. None of them touches the Activity passed in, so subscribers see
 * exactly one false and a completion, never an error.
 */
package unnamed;

import android.app.Activity;
import rx.Observable;

/**
 * Stand-in for the older onboarding's Facebook friend invitations (Facebook sharing is not
 * available here): nothing is sent, so each step answers that nobody was invited.
 */
public class FriendsInviter extends InvitationsManager {

    /** An invitation step the user left without inviting. */
    public static class InvitationFailedException extends Exception {
    }

    public Observable<Boolean> invite() {
        return Observable.just(false);
    }

    public Observable<Boolean> inviteFriends(Activity activity) {
        return Observable.just(false);
    }

    public Observable<Boolean> requestInvite() {
        return Observable.just(false);
    }
}
