// Stand-in for the Layer SDK's Actor: the sender of a message in the in-memory messaging replacement.
package com.layer.sdk.messaging;

public class Actor {
    private final String userId;

    Actor(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return userId;
    }
}
