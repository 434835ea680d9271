package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;

import rx.Observable;

/**
 * The user session as the older screens and cards use it; ProfileStore is it.
 */
public interface UserSession {

    /** The state now. */
    UserState getState();

    /** The state now, then the state after each profile save. */
    Observable<UserState> states();

    /** states(), as an Observable. */
    Observable<UserState> observeState();

    /** When signed out, opens the Facebook sign-up from the given activity (none: nothing to open from). */
    void login(boolean prompt, @Nullable Activity activity);

    /** login under its other name. */
    void connect(boolean prompt, @Nullable Activity activity);
}
