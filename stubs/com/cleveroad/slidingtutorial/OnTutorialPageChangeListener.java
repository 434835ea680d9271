// Stand-in for the sliding-tutorial library's OnTutorialPageChangeListener: told the page shown (-1 for the skip page).
package com.cleveroad.slidingtutorial;

public interface OnTutorialPageChangeListener {
    void onPageChanged(int position);
}
