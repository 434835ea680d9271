// Stand-in for the sliding-tutorial library's options: pages, their provider, indicator and skip behaviour.
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.view.View;

public class TutorialOptions {
    final boolean skippable;
    final int pagesCount;
    final IndicatorOptions indicatorOptions;
    final TutorialPageProvider<?> pageProvider;
    final View.OnClickListener onSkipClickListener;

    TutorialOptions(Builder builder) {
        if (builder.pageProvider == null) {
            throw new IllegalArgumentException("TutorialPageProvider can't be null");
        }
        skippable = builder.skippable;
        pagesCount = builder.pagesCount;
        indicatorOptions = builder.indicatorOptions;
        pageProvider = builder.pageProvider;
        onSkipClickListener = builder.onSkipClickListener;
    }

    public static final class Builder {
        final Context context;
        boolean skippable = true;
        int pagesCount;
        IndicatorOptions indicatorOptions;
        TutorialPageProvider<?> pageProvider;
        View.OnClickListener onSkipClickListener;

        Builder(Context context) {
            this.context = context;
        }

        /** Whether a last, empty page lets the user swipe past the tutorial. */
        public Builder setUseAutoRemoveTutorialFragment(boolean skippable) {
            this.skippable = skippable;
            return this;
        }

        /** Number of pages. */
        public Builder setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
            return this;
        }

        public Builder setIndicatorOptions(IndicatorOptions indicatorOptions) {
            this.indicatorOptions = indicatorOptions;
            return this;
        }

        public Builder setTutorialPageProvider(TutorialPageProvider<?> pageProvider) {
            this.pageProvider = pageProvider;
            return this;
        }

        /** Listener of the skip button. */
        public Builder setOnSkipClickListener(View.OnClickListener listener) {
            this.onSkipClickListener = listener;
            return this;
        }

        /** Builds the options. */
        public TutorialOptions build() {
            return new TutorialOptions(this);
        }
    }
}
