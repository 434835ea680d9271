package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** The text with the given parts in bold. */
public final class SpanUtils {
    private SpanUtils() {
    }

    public static SpannableStringBuilder highlight(Context context, String text, String[] parts) {
        // Only the bold Roboto action is applied, to each of the parts found in text.
        return TextHighlighter.highlight(context, text, parts,
                TextHighlighter.actionList(TextHighlighter.createBoldRobotoAction()), TextHighlighter.objectList());
    }
}
