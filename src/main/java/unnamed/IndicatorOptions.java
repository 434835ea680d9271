package unnamed;

import android.content.Context;

/**
 * Options of the tutorial's page indicator; built with a(context)...a().
 */
public class IndicatorOptions extends com.cleveroad.slidingtutorial.IndicatorOptions {
    /**
     * Package-private, so code outside this package gets its options through a(context).
     */
    IndicatorOptions(int elementSize, int elementSpacing, int selectedColor, int unselectedColor) {
        super(elementSize, elementSpacing, selectedColor, unselectedColor);
    }

    public static ce a(Context context) {
        return ce.a(context);
    }
}
