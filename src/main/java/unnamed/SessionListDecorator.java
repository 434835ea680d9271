package unnamed;

import com.syvinix.soundsapp.ui.common.BaseActivity;

/**
 * The requirement of the older list screens that need a signed-in user: ready (2) once the session
 * is logged in, else 0; its action opens the sign-in.
 */
public class SessionListDecorator extends ListDecorator {

    private final SessionManager sessionManager;

    public SessionListDecorator(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public int getState() {
        // Only two states come from here: 2 when logged in, 0 when not.
        return sessionManager.isLoggedIn() ? 2 : 0;
    }

    @Override
    public void performAction(BaseActivity activity) {
        activity.navigator.openOnBoardingSliderDefault(null);
    }
}
