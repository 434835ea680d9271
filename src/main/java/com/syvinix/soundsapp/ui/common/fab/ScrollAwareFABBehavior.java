/*
 * Couples a floating action button to vertical nested scrolling inside a CoordinatorLayout. The
 * two overrides only forward to public methods with the same parameters. shouldStartNestedScroll
 * accepts any purely vertical scroll, so the later scroll events reach this behavior.
 * handleNestedScroll passes each event to the base behavior, then hides the button when no
 * vertical distance was consumed and shows it otherwise.
 */
package com.syvinix.soundsapp.ui.common.fab;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 *  <p>Floating action button behavior that hides or shows the button depending on nested scrolling.</p>
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * The context and attributes match the constructor form used when a behavior is named in a
     * layout, but neither is read; the base behavior is built with its no-argument constructor.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        return shouldStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed) {
        handleNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
    }

    /**
     * Starts the nested scroll for vertical scrolling, otherwise falls back to the default behavior.
     *
     * @param coordinatorLayout the layout parent of the dependent.
     * @param floatingActionButton the FloatingActionButton child.
     */
    public boolean shouldStartNestedScroll(
            final CoordinatorLayout coordinatorLayout,
            final FloatingActionButton floatingActionButton,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        // The axes are compared for equality, so a scroll flagged on both axes is not matched here
        // and is left to the base behavior to decide.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
                || super.onStartNestedScroll(
                        coordinatorLayout,
                        floatingActionButton,
                        directTargetChild,
                        target,
                        nestedScrollAxes);
    }

    /**
     * Hides the fab when the scroll consumed no vertical distance, shows it otherwise.
     */
    public void handleNestedScroll(final CoordinatorLayout coordinatorLayout,
            final FloatingActionButton child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed) {
        // The base handling runs first, so the hide or show below is the last visibility change
        // for this event.
        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
        // Direction does not matter, only consumption. A scroll the list absorbs, such as
        // dyConsumed 12 or -12, shows the button. Once the list is at its end and dyConsumed is 0,
        // the button hides.
        if (dyConsumed == 0) {
            child.hide();
        } else {
            child.show();
        }
    }
}
