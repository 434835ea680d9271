package unnamed;

import android.content.Context;
import android.graphics.Color;

/**
 * Builder of the tutorial's IndicatorOptions, from dimension and colour resources.
 */
public final class ce {
    private final Context context;
    private int elementSize;
    private int elementSpacing;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;

    /**
     * Size and spacing default to 8dp in pixels. At density 2.0 both start at 16 px, and the int
     * cast drops any fraction.
     */
    private ce(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        elementSize = (int) (8 * density);
        elementSpacing = (int) (8 * density);
    }

    public static ce a(Context context) {
        return new ce(context);
    }

    /** Dot size from a dimension resource. */
    public ce e(int dimenRes) {
        elementSize = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    /** Space between dots from a dimension resource. */
    public ce f(int dimenRes) {
        elementSpacing = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    /** Colour of the other dots from a colour resource. */
    public ce c(int colorRes) {
        // This themed getColor overload needs API 23 or above.
        unselectedColor = context.getResources().getColor(colorRes, context.getTheme());
        return this;
    }

    /** Colour of the current dot from a colour resource. */
    public ce a(int colorRes) {
        selectedColor = context.getResources().getColor(colorRes, context.getTheme());
        return this;
    }

    /**
     * The fields are read at call time, so only setters called before this affect the options.
     */
    public IndicatorOptions a() {
        return new IndicatorOptions(elementSize, elementSpacing, selectedColor, unselectedColor);
    }
}
