package com.digits.sdk.android;

import java.io.IOException;

import unnamed.JoinNotifyResponse;
import unnamed.Response;

/** The Digits API of a signed-in session, as the SDK's services call it. */
public interface UserAuthApiInterface {

    Call<JoinNotifyResponse> joinNotify();

    /**
     * execute reports an I/O failure by throwing IOException instead of returning.
     */
    interface Call<T> {
        Response<T> execute() throws IOException;
    }
}
