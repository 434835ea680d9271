// Stand-in for Lokalise's context wrapper: the base context's own resources serve the strings.
package co.lokalise.android.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;

public class LokaliseContextWrapper extends ContextWrapper {
    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }
}
