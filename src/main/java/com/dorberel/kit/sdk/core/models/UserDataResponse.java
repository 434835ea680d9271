package com.dorberel.kit.sdk.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of LoginClient.fetchUserData: Gson fills "data" and "errors"; each stays null when absent.
 */
public class UserDataResponse {

    @SerializedName("data")
    UserData mData;

    @SerializedName("errors")
    List<UserDataError> mErrors;

    public UserData getData() {
        return mData;
    }

    /**
     * Null when the answer had no "errors", so callers must check before iterating.
     */
    public List<UserDataError> getErrors() {
        return mErrors;
    }
}
