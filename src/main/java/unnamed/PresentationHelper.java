/*
 * Drives a paged tutorial inside a host. createView inflates the host's layout and finds the
 * pager, indicator, skip and separator views, then bindView takes the config and adapter from the
 * host and attaches them; in repeatable mode it also moves to a centered start page. Throughout,
 * the count from config.getBackgroundColor() serves as the number of real pages. While swiping,
 * the pager background blends between page colors and the indicator receives the real page index.
 * config is set only in bindView, so createView and then bindView must run before any paging
 * callback.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cleveroad.slidingtutorial.OnTutorialPageChangeListener;
import com.cleveroad.slidingtutorial.TutorialPageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class PresentationHelper<TFragment> {

    @Nullable
    private View skipView;
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    @Nullable
    private TutorialPageIndicator indicator;
    private List<OnTutorialPageChangeListener> listeners = new ArrayList<>();
    private ViewPager pager;
    private TutorialConfig config;
    @Nullable
    private View separatorView;
    private PagerAdapter adapter;
    /**
     * Resets the indicator's page count from the config whenever the adapter reports a data
     * change. It is registered in bindView and unregistered in onDestroyView.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (indicator != null) {
                indicator.setPagesCount(config.getBackgroundColor());
                indicator.postInvalidate();
            }
        }
    };
    private PresentationHost host;

    public PresentationHelper(@NonNull PresentationHost host) {
        this.host = host;
    }

    /**
     * Views missing from the layout stay null. The indicator, skip and separator are null-checked
     * later, but the pager is used directly, so the layout must contain it.
     */
    public View createView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(host.getLayoutId(), container, false);

        pager = (ViewPager) view.findViewById(host.getPagerId());
        indicator = (TutorialPageIndicator) view.findViewById(host.getIndicatorId());
        skipView = view.findViewById(host.getSkipId());
        separatorView = view.findViewById(host.getSeparatorId());

        pager.setPageTransformer(
                true,
                new FragmentPageTransformer()
        );
        pager.addOnPageChangeListener(new PageChangeListener());
        return view;
    }

    public void bindView(View view, Bundle savedInstanceState) {
        config = host.getConfig();
        adapter = host.getAdapter();
        adapter.registerDataSetObserver(dataObserver);
        pager.setAdapter(adapter);

        if (indicator != null) {
            indicator.initWith(
                    config.getIndicatorOptions(),
                    config.getBackgroundColor()
            );
        }
        if (skipView != null) {
            skipView.setOnClickListener(config.getClickListener());
        }
        if (config.isRepeatable()) {
            // start in the middle of the virtual range, aligned to the first page
            int idx = 0;
            if (config.getBackgroundColor() != 0) {
                // With 4 pages, 1073741823 % 4 is 3, so idx is 1073741820, which folds to page 0
                // and leaves about a billion virtual pages each way. A zero count skips this and
                // avoids dividing by zero.
                idx = Integer.MAX_VALUE / 2 -
                        Integer.MAX_VALUE / 2 % config.getBackgroundColor();
            }
            pager.setCurrentItem(idx);
        }
    }

    public void onDestroyView() {
        if (adapter != null)
            adapter.unregisterDataSetObserver(dataObserver);
        pager.clearOnPageChangeListeners();
        listeners.clear();
    }

    public View getSkipView() {
        return skipView;
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.st_fragment_presentation;
    }

    @IdRes
    public int getPagerId() {
        return R.id.viewPager;
    }

    @IdRes
    public int getIndicatorId() {
        return R.id.indicator;
    }

    @IdRes
    public int getSkipId() {
        return R.id.tvSkip;
    }

    @IdRes
    public int getSeparatorId() {
        return R.id.separator;
    }

    @NonNull
    TutorialConfig getConfig() {
        return config;
    }

    /**
     * Folds a virtual position into the real range before asking the page provider; for example,
     * position 9 with 4 pages gives page 1. The count must be nonzero.
     */
    TFragment getPage(int position) {
        final int positionMod = position % config.getBackgroundColor();
        return (TFragment) config.getPageProvider().providePage(positionMod);
    }

    @ColorInt
    int getPageColor(int position) {
        // Yields 0 when no colors are set or the index is past the end of the array, for example 3
        // colors and position 3.
        return config.getPageColors() == null || position > config.getPageColors().length - 1
                ? 0
                : config.getPageColors()[position];
    }

    class FragmentPageTransformer implements ViewPager.PageTransformer {
        private FragmentPageTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
            // A page takes part by tagging its view with a TransformablePage under
            // st_page_fragment. That page receives its width and ViewPager's offset, and then any
            // transformer from the config runs as well.
            Object data = page.getTag(R.id.st_page_fragment);
            if (data instanceof TransformablePage) {
                ((TransformablePage) data).transform(
                        page.getWidth(),
                        position
                );
            }
            ViewPager.PageTransformer pageTransformer = config.getPageTransformer();
            if (pageTransformer != null) {
                pageTransformer.transformPage(page, position);
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        private PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Repeatable mode folds the virtual position to a real index, and the next index wraps
            // past the last page, so with 4 pages idx 3 blends toward page 0.
            int idx = position;
            if (config.isRepeatable() && config.getBackgroundColor() != 0) {
                idx = position % config.getBackgroundColor();
            }
            int nextPagePosition = idx + 1;
            if (nextPagePosition >= config.getBackgroundColor()) {
                nextPagePosition %= config.getBackgroundColor();
            }
            // On the last real page of a skippable, non-repeating tutorial, the background keeps
            // that page's color while the host's fade view fades as the extra skip page comes in;
            // an offset of 0.25 gives alpha 0.75. The idx < count check in the next branch leaves
            // the skip position itself untouched.
            if (!config.isRepeatable() && config.isSkippable()
                    && idx == config.getBackgroundColor() - 1) {
                pager.setBackgroundColor(getPageColor(idx));
                if (host.getFadeView() != null)
                    host.getFadeView().setAlpha(1 - positionOffset);
            } else if (idx < config.getBackgroundColor()) {
                pager.setBackgroundColor((int) colorEvaluator.evaluate(
                        positionOffset,
                        getPageColor(idx),
                        getPageColor(nextPagePosition)
                ));
            }
            if (indicator != null) {
                indicator.onPageScrolled(
                        position % config.getBackgroundColor(),
                        positionOffset,
                        config.isRepeatable()
                );
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // The extra position just past the last real page, where position equals the count, is
            // reported as -1. Other positions are folded, so 4 pages and position 6 report 2.
            int pagePosition = position;
            if (position == config.getBackgroundColor()) {
                pagePosition = -1;
            }
            pagePosition %= config.getBackgroundColor();
            for (OnTutorialPageChangeListener listener : listeners) {
                listener.onPageChanged(pagePosition);
            }

            // Reaching that extra position in a skippable tutorial hands control to the host.
            if (config.isSkippable() && position == config.getBackgroundColor()) {
                host.onLastPage();
            }
        }
    }

    public interface PresentationHost {
        @LayoutRes
        int getLayoutId();

        @IdRes
        int getPagerId();

        @IdRes
        int getIndicatorId();

        @IdRes
        int getSkipId();

        @IdRes
        int getSeparatorId();

        TutorialConfig getConfig();

        View getFadeView();

        PagerAdapter getAdapter();

        void onLastPage();
    }

    /**
     * Maps pager positions to pages. Real positions come from the helper's page provider, and a
     * skippable, non-repeating tutorial gets one extra final position served by createFragment.
     */
    public static abstract class PresentationAdapter<TFragment> {
        private PresentationHelper<TFragment> presentation;

        protected PresentationAdapter(PresentationHelper<TFragment> presentation) {
            this.presentation = presentation;
        }

        /**
         * With 3 pages, repeatable position 7 becomes page 1, and skippable, non-repeating
         * position 3 returns createFragment(). Any other out-of-range position throws
         * IllegalArgumentException.
         */
        public TFragment getItem(int position) {
            int num = getRealCount();
            if (presentation.getConfig().isRepeatable()) {
                position %= num;
            }
            if (position < num) {
                return presentation.getPage(position);
            } else if (presentation.getConfig().isSkippable()
                    && !presentation.getConfig().isRepeatable()
                    && position >= num) {
                return createFragment();
            }
            throw new IllegalArgumentException("Invalid position: " + position);
        }

        int getRealCount() {
            return presentation.getConfig().getBackgroundColor();
        }

        /**
         * Zero pages gives an empty pager in every mode. Repeatable mode reports Integer.MAX_VALUE
         * virtual positions, and skippable mode adds one for the skip page, so 3 pages give 4.
         */
        public int getCount() {
            final int num = presentation.getConfig().getBackgroundColor();
            if (num == 0) {
                return 0;
            }

            if (presentation.getConfig().isRepeatable()) {
                return Integer.MAX_VALUE;
            } else if (presentation.getConfig().isSkippable()) {
                return num + 1;
            } else {
                return num;
            }
        }

        protected abstract TFragment createFragment();
    }

}
