// Stand-in for the sliding-tutorial library's TutorialPageProvider: makes the page shown at a position.
package com.cleveroad.slidingtutorial;

public interface TutorialPageProvider<TFragment> {
    TFragment providePage(int position);
}
