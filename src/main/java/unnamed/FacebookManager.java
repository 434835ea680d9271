package unnamed;

import android.content.Intent;

import com.facebook.share.Sharer;

import rx.Observable;
import rx.subjects.PublishSubject;

/** The results of Facebook shares, and the activity results that Facebook's sign-in waits for. */
public class FacebookManager {
    private final FacebookAuth facebookAuth;
    /**
     * Only subscribers present when a result comes get it. Earlier results are not replayed.
     */
    private final PublishSubject<Sharer.Result> results = PublishSubject.create();

    public FacebookManager(FacebookAuth facebookAuth) {
        this.facebookAuth = facebookAuth;
    }

    public Observable<Sharer.Result> shareResults() {
        return results;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result lets Facebook's sign-in finish.
        facebookAuth.onActivityResult(requestCode, resultCode, data);
    }
}
