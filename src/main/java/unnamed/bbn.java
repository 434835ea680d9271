package unnamed;

import android.text.TextUtils;

/** Text checks under the short name the older models call them by. */
public final class bbn {
    private bbn() {
    }

    /** True for a null or empty text. */
    public static boolean a(CharSequence text) {
        // TextUtils.isEmpty treats null as empty, so callers need no null check.
        return TextUtils.isEmpty(text);
    }
}
