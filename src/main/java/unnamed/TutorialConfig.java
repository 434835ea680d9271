/*
 * Holds the settings of a sliding tutorial: skip flag, repeat flag, background and page colors,
 * page provider, indicator options, page transformer and click listener. Callers get a
 * TutorialBuilder through newBuilder, set options with chained setters, and call build. build
 * fills in default indicator options and then copies the builder's values into a new
 * TutorialConfig through create. The config exposes its values only through package-private
 * getters and has no setters.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cleveroad.slidingtutorial.IndicatorOptions;
import com.cleveroad.slidingtutorial.TutorialPageProvider;

public final class TutorialConfig {
    private boolean skippable;
    private boolean repeatable;
    private int backgroundColor;
    /**
     * One color per page, taken from the builder as is. It is null when setPageColors was never
     * called.
     */
    private int[] pageColors; // Background colors

    @NonNull
    private TutorialPageProvider pageProvider;
    @NonNull
    private IndicatorOptions indicatorOptions;
    @Nullable
    private ViewPager.PageTransformer pageTransformer;
    private View.OnClickListener clickListener;


    /**
     * Copies every builder value through the constructor. The page transformer is read straight
     * from the builder's field because the builder has no getter for it.
     */
    static <TFragment> TutorialConfig create(@NonNull TutorialBuilder<TFragment> builder) {
        TutorialConfig tutorialOptions = new TutorialConfig(builder.isSkippable(),
                builder.isRepeatable(),
                builder.getBackgroundColor(),
                builder.getPageColors(),
                builder.getClickListener(),
                builder.getPageProvider(),
                builder.getIndicatorOptions());
        tutorialOptions.pageTransformer = builder.pageTransformer;
        return tutorialOptions;
    }

    private TutorialConfig(boolean skippable,
                           boolean repeatable,
                           int backgroundColor,
                           @NonNull int[] pageColors,
                           @NonNull View.OnClickListener clickListener,
                           @NonNull TutorialPageProvider pageProvider,
                           @NonNull IndicatorOptions indicatorOptions) {
        this.skippable = skippable;
        this.repeatable = repeatable;
        // Each of these three values passes through Preconditions.check before being stored, and
        // the page provider check carries the message shown.
        this.backgroundColor = Preconditions.check(backgroundColor);
        this.pageColors = pageColors;
        this.pageProvider = Preconditions.check(pageProvider, "TutorialPageProvider can't be null");
        this.indicatorOptions = Preconditions.check(indicatorOptions);
        this.clickListener = clickListener;
    }

    boolean isSkippable() {
        return skippable;
    }

    boolean isRepeatable() {
        return repeatable;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    @Nullable
    View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    int[] getPageColors() {
        return pageColors;
    }

    @NonNull
    IndicatorOptions getIndicatorOptions() {
        return indicatorOptions;
    }

    @NonNull
    TutorialPageProvider getPageProvider() {
        return pageProvider;
    }

    @Nullable
    ViewPager.PageTransformer getPageTransformer() {
        return pageTransformer;
    }

    /**
     * @param context context, must not be null.
     * @return New TutorialBuilder object
     */
    public static <T> TutorialBuilder<T> newBuilder(@NonNull Context context, Class<T> pageClass) {
        // The context is checked here and again in the builder constructor.
        Preconditions.check(context, "Context can't be null.");
        return new TutorialBuilder<>(context, pageClass);
    }

    public static final class TutorialBuilder<TFragment> {
        @NonNull
        private Context context;
        private final Class<TFragment> pageClass;
        private boolean skippable;
        private boolean repeatable;
        private int backgroundColor;
        private int[] pageColors;
        private TutorialPageProvider<TFragment> pageProvider;
        private IndicatorOptions indicatorOptions;
        private ViewPager.PageTransformer pageTransformer;
        private View.OnClickListener clickListener;

        private TutorialBuilder(@NonNull Context context, Class<TFragment> pageClass) {
            // Keeps the application context rather than the context passed in.
            this.context = Preconditions.check(context).getApplicationContext();
            this.pageClass = pageClass;
        }

        boolean isSkippable() {
            return skippable;
        }

        boolean isRepeatable() {
            return repeatable;
        }

        int getBackgroundColor() {
            return backgroundColor;
        }

        int[] getPageColors() {
            return pageColors;
        }

        TutorialPageProvider<TFragment> getPageProvider() {
            return pageProvider;
        }

        IndicatorOptions getIndicatorOptions() {
            return indicatorOptions;
        }

        View.OnClickListener getClickListener() {
            return clickListener;
        }

        /**
         * Set whether the tutorial can be skipped.
         *
         * @param skippable true - can be skipped, false - can't.
         * @return builder instance
         */
        public TutorialBuilder<TFragment> setSkippable(boolean skippable) {
            this.skippable = skippable;
            return this;
        }

        /**
         * Set background color for the view.
         *
         * @param backgroundColor int color value
         * @return builder instance
         */
        public TutorialBuilder<TFragment> setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Set background colors for pages.
         *
         * @param pageColors int color values
         * @return builder instance
         */
        public TutorialBuilder<TFragment> setPageColors(@NonNull int[] pageColors) {
            this.pageColors = pageColors;
            return this;
        }

        /**
         * Set click listener for the view.
         *
         * @param clickListener callback
         * @return builder instance
         */
        public TutorialBuilder<TFragment> setClickListener(@NonNull View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Change indicator options.
         *
         * @param indicatorOptions indicator options instance
         * @return builder instance
         */
        public TutorialBuilder<TFragment> setIndicatorOptions(@NonNull IndicatorOptions indicatorOptions) {
            // Unlike the other setters, this one checks its argument at once.
            this.indicatorOptions = Preconditions.check(indicatorOptions, "IndicatorOptions can't be null.");
            return this;
        }

        /**
         * Change tutorial page provider instance.
         *
         * @param pageProvider need TutorialPageProvider instance
         * @return builder instance
         */
        public TutorialBuilder<TFragment> setPageProvider(@NonNull TutorialPageProvider<TFragment> pageProvider) {
            this.pageProvider = pageProvider;
            return this;
        }

        public TutorialConfig build() {
            // The default is stored in the builder itself, so a second build reuses the same
            // options.
            if (indicatorOptions == null) {
                indicatorOptions = IndicatorOptions.newBuilder(context).build();
            }
            // A page provider that was never set reaches the constructor's check as null.
            return TutorialConfig.create(this);
        }
    }
}
