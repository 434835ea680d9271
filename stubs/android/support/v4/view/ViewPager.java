// Stand-in for the Android support library's ViewPager: a ViewGroup that asks its adapter for the current page
// and its neighbours, lays the pages side by side and scrolls to the current one; a horizontal fling turns a page.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    private static final class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter adapter;
    private OnPageChangeListener onPageChangeListener;
    private PageTransformer pageTransformer;
    private int curItem;
    private int offscreenPageLimit = 1;
    private boolean firstLayout = true;
    private boolean needsPopulate;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter oldAdapter = adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(observer);
            oldAdapter.startUpdate(this);
            for (ItemInfo item : items) oldAdapter.destroyItem(this, item.position, item.object);
            oldAdapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populateSoon();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(adapterChangeListeners)) l.onAdapterChanged(this, oldAdapter, newAdapter);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListeners.remove(listener);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, !firstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populateSoon();
        // The pager jumps to the page even when a smooth scroll is asked for; the library animates
        // it.
        if (!firstLayout) scrollTo(curItem * pageWidth(), 0);
        if (changed) {
            for (OnPageChangeListener l : pageListeners()) l.onPageSelected(item);
        }
        // This is reported even when the item is unchanged; the library then returns with no
        // callbacks.
        for (OnPageChangeListener l : pageListeners()) l.onPageScrolled(item, 0f, 0);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populateSoon();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    /**
     * reverseDrawingOrder is ignored here; the library uses it to draw the pages in reverse order.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        requestLayout();
    }

    private List<OnPageChangeListener> pageListeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (onPageChangeListener != null) all.add(onPageChangeListener);
        all.addAll(listeners);
        return all;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Before the first layout the pages are made when the pager is measured, as the support library does. */
    private void populateSoon() {
        if (firstLayout) {
            needsPopulate = true;
            requestLayout();
        } else {
            populate();
        }
    }

    void populate() {
        needsPopulate = false;
        if (adapter == null) return;
        int count = adapter.getCount();
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(count - 1, curItem + offscreenPageLimit);
        adapter.startUpdate(this);
        for (ItemInfo item : new ArrayList<>(items)) {
            if (item.position < start || item.position > end) {
                items.remove(item);
                adapter.destroyItem(this, item.position, item.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) items.add(new ItemInfo(adapter.instantiateItem(this, pos), pos));
        }
        ItemInfo current = infoForPosition(curItem);
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int count = adapter.getCount();
        boolean updating = false;
        for (ItemInfo item : new ArrayList<>(items)) {
            int newPos = adapter.getItemPosition(item.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (newPos == PagerAdapter.POSITION_NONE) {
                if (!updating) {
                    adapter.startUpdate(this);
                    updating = true;
                }
                items.remove(item);
                adapter.destroyItem(this, item.position, item.object);
            } else {
                if (item.position == curItem) curItem = newPos;
                item.position = newPos;
            }
        }
        if (updating) adapter.finishUpdate(this);
        curItem = Math.max(0, Math.min(curItem, count - 1));
        populateSoon();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo item : items) if (item.position == position) return item;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo item : items) if (adapter.isViewFromObject(child, item.object)) return item;
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (needsPopulate) populate();
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int wSpec = MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(wSpec, hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = infoForChild(child);
            int left = getPaddingLeft() + (item != null ? item.position : curItem) * width;
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + height);
        }
        scrollTo(curItem * width, 0);
        firstLayout = false;
        if (pageTransformer != null && width > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Pages are transformed only at layout; the library also transforms them on every
                // scroll step.
                pageTransformer.transformPage(child, (float) (child.getLeft() - getPaddingLeft() - getScrollX()) / width);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // As the support library's pager: a drag that a child under the finger can scroll that way is the child's.
        if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && canScroll(this, false, (int) (ev.getX() - downX), (int) ev.getX(), (int) ev.getY())) return false;
        trackTouch(ev);
        return dragging;
    }

    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + v.getScrollX() - child.getLeft(), cy = y + v.getScrollY() - child.getTop();
                if (cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()
                        && child.getVisibility() == VISIBLE && canScroll(child, true, dx, cx, cy)) return true;
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) return false;
        trackTouch(ev);
        return true;
    }

    private void trackTouch(MotionEvent ev) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnPageChangeListener l : pageListeners()) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = ev.getX() - downX;
                    // Pages do not follow the finger; only a release past a quarter of the page
                    // width turns one page. The library scrolls with the drag and also turns pages
                    // on fling speed.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > pageWidth() / 4f) {
                        setCurrentItem(curItem + (moved < 0 ? 1 : -1), true);
                    }
                    // The pager goes straight to idle; SCROLL_STATE_SETTLING is never reported,
                    // unlike the library.
                    for (OnPageChangeListener l : pageListeners()) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
    }
}
