// Stand-in for the sliding-tutorial library's indicator options: dot size and spacing (px), selected and other colour.
package com.cleveroad.slidingtutorial;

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
}
