// Stand-in for the Spotify authentication library's AuthenticationClient: a plain sign-in stand-in. Spotify
// can't be reached here, so a login opens nothing and leaves the app signed out, as after a cancelled login;
// getResponse reads a result intent that carries "code" (RESULT_OK) as a code response, anything else as an error.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {
    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (intent == null) return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, null, null);
        String code = intent.getStringExtra("code");
        if (resultCode == Activity.RESULT_OK && code != null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.CODE, code, intent.getStringExtra("state"), null);
        }
        return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null, intent.getStringExtra("state"),
                intent.getStringExtra("error"));
    }
}
