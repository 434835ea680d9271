// Stand-in for the sliding-tutorial library's indicator options: dot size and spacing (px), selected and other colour.
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.graphics.Color;

public class IndicatorOptions {
    final int elementSize;
    final int elementSpacing;
    final int selectedColor;
    final int unselectedColor;

    public IndicatorOptions(int elementSize, int elementSpacing, int selectedColor, int unselectedColor) {
        this.elementSize = elementSize;
        this.elementSpacing = elementSpacing;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Builder of the tutorial's IndicatorOptions, from dimension and colour resources.
     */
    public static final class Builder {
        private final Context context;
        private int elementSize;
        private int elementSpacing;
        private int selectedColor = Color.WHITE;
        private int unselectedColor = Color.GRAY;

        private Builder(Context context) {
            this.context = context;
            float density = context.getResources().getDisplayMetrics().density;
            elementSize = (int) (8 * density);
            elementSpacing = (int) (8 * density);
        }

        /** Dot size from a dimension resource. */
        public Builder setElementSizeRes(int dimenRes) {
            elementSize = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Space between dots from a dimension resource. */
        public Builder setElementSpacingRes(int dimenRes) {
            elementSpacing = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Colour of the other dots from a colour resource. */
        public Builder setElementColorRes(int colorRes) {
            unselectedColor = context.getResources().getColor(colorRes, context.getTheme());
            return this;
        }

        /** Colour of the current dot from a colour resource. */
        public Builder setSelectedElementColorRes(int colorRes) {
            selectedColor = context.getResources().getColor(colorRes, context.getTheme());
            return this;
        }

        public IndicatorOptions build() {
            return new IndicatorOptions(elementSize, elementSpacing, selectedColor, unselectedColor);
        }
    }
}
