// Stand-in for the Facebook SDK's FacebookSdk: keeps the application id and name it is given.
package com.facebook;

public final class FacebookSdk {
    private static volatile String applicationId;
    private static volatile String applicationName;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setApplicationName(String name) {
        applicationName = name;
    }

    public static String getApplicationName() {
        return applicationName;
    }
}
