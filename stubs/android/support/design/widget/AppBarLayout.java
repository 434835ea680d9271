// Stand-in for the Android support design library's AppBarLayout: a vertical LinearLayout that tells its listeners its vertical offset after each layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
  public interface OnOffsetChangedListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
  }

  private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
  private int offset;

  public AppBarLayout(Context context) {
    this(context, null);
  }

  public AppBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    if (listener != null && !listeners.contains(listener)) listeners.add(listener);
  }

  public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
    listeners.remove(listener);
  }

  /** How far the bar can scroll up: its children's height above the last child's minimum height. */
  public int getTotalScrollRange() {
    int range = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      range += child.getHeight() + lp.topMargin + lp.bottomMargin;
      if (i == getChildCount() - 1) range -= child.getMinimumHeight();
    }
    return Math.max(0, range);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // offset never changes here, so listeners always get 0 after every layout; the real
    // AppBarLayout reports its scroll offset as it collapses.
    for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) listener.onOffsetChanged(this, offset);
  }

  /** For the scrolling view beside the bar in a CoordinatorLayout: lays it out below the bar. */
  public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
    public ScrollingViewBehavior() { }

    public ScrollingViewBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        View bar = parent.getChildAt(i);
        if (!(bar instanceof AppBarLayout) || bar == child) continue;
        int top = bar.getBottom();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        child.measure(MeasureSpec.makeMeasureSpec(child.getWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(Math.max(0, bottom - top), MeasureSpec.EXACTLY));
        child.layout(child.getLeft(), top, child.getLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        return true;
      }
      return false;
    }
  }
}
