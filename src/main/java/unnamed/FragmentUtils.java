package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Headless fragments kept once per activity under their tag.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** The fragment under the tag, else a new one of the class, with the arguments, added under it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findOrAdd(FragmentManager fm, Class<T> type, String tag, Bundle args) {
        // A fragment found under the tag is cast unchecked and keeps its old arguments. One of
        // another class fails only when the caller uses it as T.
        Fragment found = fm.findFragmentByTag(tag);
        if (found != null) {
            return (T) found;
        }
        try {
            // Needs a public no-argument constructor; without one the call throws
            // IllegalArgumentException.
            T fragment = type.newInstance();
            fragment.setArguments(args);
            // commit runs later, so a lookup under the tag returns null until the transaction
            // executes.
            fm.beginTransaction().add(fragment, tag).commit();
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + type, e);
        }
    }
}
