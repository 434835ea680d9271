package com.digits.sdk.android.internal;

/**
 * Marks Digits classes of a feature still in beta; the value names the feature.
 */
public @interface Beta {
    /**
     * The features that can be marked; Invites is the only one.
     */
    enum Kind {
        Invites
    }

    Kind value();
}
