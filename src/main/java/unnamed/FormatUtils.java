package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.util.Date;

/**
 * Turns server date strings into dates and fills format resources.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** The ISO 8601 date the server sends, or null when it is absent or unreadable. */
    public static Date toDate(String iso8601) {
        if (iso8601 == null) {
            return null;
        }
        try {
            return DateFormatter.INSTANCE.parseIso8601(iso8601).getTime();
        } catch (ParseException e) {
            // An unreadable date gives null, the same as a missing one, so callers cannot tell the
            // two apart.
            return null;
        }
    }

    public static String getString(Context context, int resId, Object... args) {
        // args fill the resource's format placeholders in order, following String.format rules.
        return context.getString(resId, args);
    }
}
