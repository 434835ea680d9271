package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;

import rx.Observable;

/** Ends a sign-up: the new account's context is loaded from the backend and kept. */
public class RegistrationService {
    private final DataSource backend;
    private final SoundsPrefs prefs;

    public RegistrationService(DataSource backend, SoundsPrefs prefs) {
        this.backend = backend;
        this.prefs = prefs;
    }

    public Observable<SoundsContext> completeRegistration() {
        // Each context is stored as it arrives, before subscribers see it. Nothing is loaded until
        // something subscribes.
        return backend.loadContext().doOnNext(prefs::setContext);
    }
}
