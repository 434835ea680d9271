package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Sets a FontSet's typeface on a text view, keeping the view's current style.
 */
public final class FontSetApplier {

    public static void apply(View view, FontSet fontSet) {
        // Views that are not text views, and a null set, are left as they are.
        if (!(view instanceof TextView) || fontSet == null) {
            return;
        }
        TextView textView = (TextView) view;
        Typeface current = textView.getTypeface();
        // A view with no typeface counts as NORMAL.
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        Typeface typeface = fontSet.get(style);
        // An empty set gives null, which leaves the view's typeface unchanged.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    private FontSetApplier() {
    }
}
