// Stand-in for the Spotify authentication library's AuthenticationResponse: the outcome of a login.
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {
    public enum Type { CODE, TOKEN, ERROR, EMPTY, UNKNOWN }

    private final Type type;
    private final String code;
    private final String state;
    private final String error;

    AuthenticationResponse(Type type, String code, String state, String error) {
        this.type = type;
        this.code = code;
        this.state = state;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getError() {
        return error;
    }
}
