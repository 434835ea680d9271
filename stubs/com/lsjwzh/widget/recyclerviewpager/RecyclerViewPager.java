// Stand-in for the RecyclerViewPager library's view: a RecyclerView showing one page at a time; the current page is the one at its centre.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewPager extends RecyclerView {
    private int position;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollToPosition(int position) {
        this.position = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        this.position = position;
        super.smoothScrollToPosition(position);
    }

    public int getCurrentPosition() {
        View centre = getWidth() == 0 ? null : findChildViewUnder(getScrollX() + getWidth() / 2f, getScrollY() + getHeight() / 2f);
        if (centre != null) {
            int adapterPosition = getChildAdapterPosition(centre);
            if (adapterPosition != NO_POSITION) {
                position = adapterPosition;
            }
        }
        return position;
    }
}
