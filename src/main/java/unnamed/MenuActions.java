/*
 * Declares the navigation calls the older screens use, so they reach the shared Navigator through
 * this interface alone; every call except getHost and tabSelections returns nothing.
 */
package unnamed;

import android.app.Activity;

import rx.Observable;

/**
 * The navigation of the older home, profile, settings and messenger screens; Navigator is it
 * (the component hands the same Navigator to the older screens as to the current ones).
 */
public interface MenuActions {

    /** The activity the screens are shown in. */
    Activity getHost();

    /** The signed-in user's profile (the home's profile tab). */
    void showProfile();

    /** The home on its first tab. */
    void showHome();

    /**
     * Opens the settings screen from any of the older screens.
     */
    void openSettings();

    /** The music files stored on the phone. */
    void openStorage();

    /** The storage permission asked for openStorage was granted: open it. */
    void onPermissionGranted();

    /** The tab that the home was asked to show (its id as text), when it was asked for one. */
    Observable<String> tabSelections();

    /** Signs out of Facebook and the backend, then starts over from the onboarding. */
    void logout();

    /** The messenger is signed in: the home's messenger tab. */
    void showMessenger();
}
