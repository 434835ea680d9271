// Stand-in for Firebase's FirebaseAuth: a plain sign-in stand-in that accepts any non-empty custom token (the
// token comes from the app's own server) and fails on an empty one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Task.forException(new IllegalArgumentException("Empty custom token"));
        }
        return Task.forResult(new AuthResult() { });
    }
}
