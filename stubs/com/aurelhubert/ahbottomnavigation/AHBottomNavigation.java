// Stand-in for the AHBottomNavigation library's bar: a row of tab buttons (icon and title); the current one is selected.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private int currentItem = -1;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        final int position = items.size() - 1;
        TextView tab = new TextView(getContext());
        tab.setText(item.getTitle());
        tab.setGravity(Gravity.CENTER);
        if (item.getDrawableRes() != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, item.getDrawableRes(), 0, 0);
        }
        tab.setOnClickListener(v -> setCurrentItem(position));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (currentItem < 0) {
            setCurrentItem(position, false);
        }
    }

    /** Shows a badge text (empty hides it) after the title of the tab at that position. */
    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) return;
        String badge = title == null || title.isEmpty() ? "" : " (" + title + ")";
        ((TextView) getChildAt(itemPosition)).setText(items.get(itemPosition).getTitle() + badge);
    }

    public int getItemsCount() {
        return items.size();
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        boolean wasSelected = position == currentItem;
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (useCallback && listener != null) {
            // The listener's answer is ignored here, so returning false still moves the selection,
            // unlike the library, which then keeps the old tab.
            listener.onTabSelected(position, wasSelected);
        }
    }
}
