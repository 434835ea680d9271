/*
 * Gson fills mMe from the JSON "me" field, and getMe returns it unchanged.
 */
package com.dorberel.kit.sdk.core.models;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("me")
    MeData mMe;

    public MeData getMe() {
        return mMe;
    }
}
