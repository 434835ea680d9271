// Stand-in for the Android support design library's TabLayout: a row of tabs showing a ViewPager's page titles, selecting its pages.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
  public static final int MODE_SCROLLABLE = 0;
  public static final int MODE_FIXED = 1;

  public interface OnTabSelectedListener {
    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);

    void onTabReselected(Tab tab);
  }

  /** One tab: its text and icon, shown by a TextView in the strip. */
  public final class Tab {
    private CharSequence text;
    private Drawable icon;
    private int position = -1;
    final TextView view;

    Tab() {
      view = new TextView(getContext());
      view.setGravity(Gravity.CENTER);
      view.setAllCaps(true);
      int pad = (int) (12 * getResources().getDisplayMetrics().density);
      view.setPadding(pad, pad, pad, pad);
      view.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          select();
        }
      });
    }

    public int getPosition() {
      return position;
    }

    public CharSequence getText() {
      return text;
    }

    public Tab setText(CharSequence text) {
      this.text = text;
      view.setText(text);
      return this;
    }

    public Tab setText(int resId) {
      return setText(getResources().getText(resId));
    }

    public Drawable getIcon() {
      return icon;
    }

    public Tab setIcon(Drawable icon) {
      this.icon = icon;
      view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
      return this;
    }

    public Tab setIcon(int resId) {
      return setIcon(getContext().getDrawable(resId));
    }

    public void select() {
      selectTab(this);
    }

    public boolean isSelected() {
      return selected == this;
    }
  }

  private final LinearLayout strip;
  private final List<Tab> tabs = new ArrayList<>();
  private final List<OnTabSelectedListener> listeners = new ArrayList<>();
  private Tab selected;
  private int tabMode = MODE_FIXED;
  private ViewPager viewPager;
  private PagerAdapter pagerAdapter;
  private final DataSetObserver adapterObserver = new DataSetObserver() {
    @Override public void onChanged() {
      populateFromPagerAdapter();
    }

    @Override public void onInvalidated() {
      populateFromPagerAdapter();
    }
  };
  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
    // Ignored here; the library slides its indicator with the page scroll.
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override public void onPageSelected(int position) {
      if (position >= 0 && position < tabs.size() && selected != tabs.get(position)) selectTab(tabs.get(position));
    }

    @Override public void onPageScrollStateChanged(int state) { }
  };

  private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
    @Override public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
      if (pager != viewPager) return;
      setPagerAdapter(newAdapter);
    }
  };

  public TabLayout(Context context) {
    this(context, null);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setHorizontalScrollBarEnabled(false);
    setFillViewport(true);
    // The strip draws no selection indicator; the library's tab strip draws one under the selected
    // tab.
    strip = new LinearLayout(context);
    strip.setOrientation(LinearLayout.HORIZONTAL);
    super.addView(strip, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public Tab newTab() {
    return new Tab();
  }

  public void addTab(Tab tab) {
    addTab(tab, tabs.isEmpty());
  }

  public void addTab(Tab tab, boolean setSelected) {
    tab.position = tabs.size();
    tabs.add(tab);
    strip.addView(tab.view, tabParams());
    if (setSelected) selectTab(tab);
  }

  public void removeAllTabs() {
    strip.removeAllViews();
    tabs.clear();
    selected = null;
  }

  public int getTabCount() {
    return tabs.size();
  }

  public Tab getTabAt(int index) {
    return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
  }

  public int getSelectedTabPosition() {
    return selected == null ? -1 : selected.position;
  }

  public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    if (!listeners.contains(listener)) listeners.add(listener);
  }

  public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
    listeners.remove(listener);
  }

  public int getTabMode() {
    return tabMode;
  }

  public void setTabMode(int mode) {
    tabMode = mode;
    for (Tab tab : tabs) tab.view.setLayoutParams(tabParams());
  }

  private LinearLayout.LayoutParams tabParams() {
    return tabMode == MODE_FIXED
        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  void selectTab(Tab tab) {
    Tab previous = selected;
    if (previous == tab) {
      for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
      return;
    }
    selected = tab;
    for (Tab t : tabs) t.view.setSelected(t == tab);
    if (viewPager != null && tab != null && viewPager.getCurrentItem() != tab.position) viewPager.setCurrentItem(tab.position);
    if (previous != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(previous);
    if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
  }

  /** Shows one tab per page of the pager's adapter, titled with the page title, and follows its current page. */
  public void setupWithViewPager(ViewPager pager) {
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(pageListener);
      viewPager.removeOnAdapterChangeListener(adapterChangeListener);
    }
    viewPager = pager;
    if (pager != null) {
      pager.addOnPageChangeListener(pageListener);
      pager.addOnAdapterChangeListener(adapterChangeListener);
    }
    setPagerAdapter(pager == null ? null : pager.getAdapter());
  }

  private void setPagerAdapter(PagerAdapter adapter) {
    if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(adapterObserver);
    pagerAdapter = adapter;
    if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
    populateFromPagerAdapter();
  }

  private void populateFromPagerAdapter() {
    removeAllTabs();
    if (pagerAdapter == null) return;
    int count = pagerAdapter.getCount();
    for (int i = 0; i < count; i++) addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
    if (viewPager != null && count > 0) {
      // An out-of-range current page is clamped to a tab; the library then leaves no tab selected.
      int current = Math.min(Math.max(viewPager.getCurrentItem(), 0), count - 1);
      selectTab(tabs.get(current));
    }
  }
}
