// Stand-in for Twitter Kit's SessionManager: holds the active sign-in session.
package com.twitter.sdk.android.core;

public interface SessionManager<T> {
    T getActiveSession();

    void setActiveSession(T session);

    void clearActiveSession();
}
