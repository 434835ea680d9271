/*
 * Exposes the inherited run step under the name fetch, with no behavior of its own.
 */
package unnamed;

import rx.Observable;

/** The invitations the user received, read after sign-up (Facebook's game requests: a stand-in, none). */
public class InvitationStore extends GameRequestsStep {
    public Observable<Void> fetch() {
        return run();
    }
}
