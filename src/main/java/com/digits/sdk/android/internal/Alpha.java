/*
 * Annotation carrying one required Kind value; Kind declares no constants.
 */
package com.digits.sdk.android.internal;

public @interface Alpha {
    enum Kind {
    }
    Kind value();
}
