/*
 * Gson fills the private field from JSON "errorType", and getErrorType returns it unchanged.
 */
package com.dorberel.kit.sdk.core.models;

import com.google.gson.annotations.SerializedName;

public class UserDataError {

    @SerializedName("errorType")
    private String mErrorType;

    public String getErrorType() {
        return mErrorType;
    }
}
