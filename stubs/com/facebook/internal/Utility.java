// Stand-in for the Facebook SDK's internal Utility, with the one helper the app calls.
package com.facebook.internal;

import java.util.ArrayList;
import java.util.Arrays;

public final class Utility {
    @SafeVarargs
    public static <T> ArrayList<T> arrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
