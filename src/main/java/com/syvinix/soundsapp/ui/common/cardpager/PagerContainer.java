/*
 * Wraps a VerticalViewPager, which must be its first child, so pages can be drawn outside the
 * pager's own bounds and touches anywhere in the container drive the pager. Each touch is shifted
 * onto the pager's middle before it is dispatched. The pager's page-change callbacks arrive here,
 * trigger redraws while a scroll is under way, and are forwarded to the optional
 * pageChangeListener.
 */
package com.syvinix.soundsapp.ui.common.cardpager;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Boilerplate for managing a ViewPager and drawing outside of the viewport.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private VerticalViewPager viewPager;

    /**
     * True while the pager is dragging or settling; it is set in onPageScrollStateChanged and read
     * in onPageScrolled.
     */
    boolean isScrolling = false;

    /**
     * Half of the current width and height, updated in onSizeChanged.
     */
    private Point centerOffset = new Point();

    /**
     * Position of the last ACTION_DOWN; every later event of the gesture is shifted by the same
     * amount.
     */
    private Point touchDown = new Point();

    ViewPager.OnPageChangeListener pageChangeListener;

    public PagerContainer(Context context) {
        super(context);
        initView();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Turning off child clipping lets neighbouring pages show outside the pager; the view also
        // switches to software layer rendering.
        setClipChildren(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        try {
            viewPager = (VerticalViewPager) getChildAt(0);
            // Registers this container as the pager's only listener. Other code listens through
            // pageChangeListener, because a second setOnPageChangeListener call would replace this
            // one.
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            // A missing child (null) or a child of another type ends up here and is reported as an
            // IllegalStateException.
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public VerticalViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerOffset.x = w / 2;
        centerOffset.y = h / 2;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown.x = (int) ev.getX();
                touchDown.y = (int) ev.getY();
                break;
        }
        // Each event is moved by (center - down point), so the gesture starts at the pager's
        // center and keeps its relative motion. In a 400x800 container, a down at (50,100) is
        // shifted by (150,300) and delivered at (200,400); a later move to (50,160) arrives at
        // (200,460).
        ev.offsetLocation(centerOffset.x - touchDown.x, centerOffset.y - touchDown.y);
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraws the container during a scroll so content drawn outside the pager's bounds stays
        // in step with the pages.
        if (isScrolling) {
            invalidate();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than idle, that is dragging or settling, counts as scrolling.
        isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

}
