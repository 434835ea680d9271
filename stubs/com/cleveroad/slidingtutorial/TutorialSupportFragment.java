// Stand-in for the sliding-tutorial library's fragment: a ViewPager of the provider's pages with a page indicator and a skip button.
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TutorialSupportFragment extends Fragment {
    private final List<OnTutorialPageChangeListener> listeners = new ArrayList<>();
    private TutorialOptions options;
    private ViewPager pager;

    public static TutorialOptions.Builder newTutorialOptionsBuilder(Context context) {
        return new TutorialOptions.Builder(context.getApplicationContext());
    }

    /** Layout of the fragment. */
    protected abstract int getLayoutResId();

    /** Id of the page indicator in the layout. */
    protected abstract int getIndicatorResId();

    /** Id of the ViewPager in the layout. */
    protected abstract int getViewPagerResId();

    /** Id of the skip button in the layout. */
    protected abstract int getButtonSkipResId();

    /** Id of the separator in the layout. */
    protected abstract int getSeparatorResId();

    /** The tutorial's options. */
    protected abstract TutorialOptions provideTutorialOptions();

    public void addOnTutorialPageChangeListener(OnTutorialPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnTutorialPageChangeListener(OnTutorialPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        options = provideTutorialOptions();
        pager = (ViewPager) view.findViewById(getViewPagerResId());
        final TutorialPageIndicator indicator = (TutorialPageIndicator) view.findViewById(getIndicatorResId());
        View skip = view.findViewById(getButtonSkipResId());
        final int pages = options.pagesCount;
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position < pages ? (Fragment) options.pageProvider.providePage(position) : new Fragment();
            }

            @Override
            public int getCount() {
                return options.skippable ? pages + 1 : pages;
            }
        });
        if (indicator != null) {
            indicator.initWith(options.indicatorOptions, pages);
        }
        if (skip != null && options.onSkipClickListener != null) {
            skip.setOnClickListener(options.onSkipClickListener);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null && pages > 0) {
                    indicator.onPageScrolled(position % pages, positionOffset, false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int page = position >= pages ? -1 : position;
                for (OnTutorialPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageChanged(page);
                }
                // On the extra page this calls the skip listener and removes nothing, unlike the
                // library, whose auto-remove option takes the tutorial fragment away itself.
                if (page == -1 && options.onSkipClickListener != null) {
                    options.onSkipClickListener.onClick(pager);
                }
            }
        });
        return view;
    }
}
