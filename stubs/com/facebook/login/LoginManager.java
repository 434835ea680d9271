// Stand-in for the Facebook SDK's LoginManager: a plain sign-in stand-in. Facebook can't be reached here, so a
// login answers the registered callback with a cancel, on the main thread, and the app goes on without Facebook;
// logOut clears the current token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new IdentityHashMap<>();
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private String authType;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public DefaultAudience getDefaultAudience() {
        return defaultAudience;
    }

    public void setDefaultAudience(DefaultAudience audience) {
        this.defaultAudience = audience;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        this.loginBehavior = behavior;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public synchronized void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The activity and permissions are ignored, and no login screen is shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<?>[] pending;
            synchronized (this) {
                pending = callbacks.values().toArray(new FacebookCallback<?>[0]);
            }
            for (FacebookCallback<?> c : pending) c.onCancel();
        });
    }

    public void logOut() {
        // Only the token is cleared, whereas the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
