// Stand-in for the Android support design library's BottomSheetBehavior: keeps a CoordinatorLayout child at the bottom, expanded, collapsed to its peek height or hidden, and draggable between them.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
  public static final int STATE_DRAGGING = 1;
  public static final int STATE_SETTLING = 2;
  public static final int STATE_EXPANDED = 3;
  public static final int STATE_COLLAPSED = 4;
  public static final int STATE_HIDDEN = 5;
  public static final int PEEK_HEIGHT_AUTO = -1;

  public abstract static class BottomSheetCallback {
    public abstract void onStateChanged(View bottomSheet, int newState);

    public abstract void onSlide(View bottomSheet, float slideOffset);
  }

  private int state = STATE_COLLAPSED;
  private int peekHeight = PEEK_HEIGHT_AUTO;
  private boolean hideable;
  private boolean skipCollapsed;
  private BottomSheetCallback callback;
  private View sheet;
  private int parentHeight;
  private float downY;
  private int downTop;
  private boolean dragging;

  public BottomSheetBehavior() { }

  public BottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unchecked")
  public static <V extends View> BottomSheetBehavior<V> from(V view) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    if (!(lp instanceof CoordinatorLayout.LayoutParams)) {
      throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }
    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
    if (!(behavior instanceof BottomSheetBehavior)) {
      throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
    }
    return (BottomSheetBehavior<V>) behavior;
  }

  public void setBottomSheetCallback(BottomSheetCallback callback) {
    this.callback = callback;
  }

  public int getState() {
    return state;
  }

  /**
   * Before layout, dragging or settling is ignored, and after layout it is accepted; the real
   * behavior throws for both.
   */
  public void setState(int newState) {
    if (newState == state) return;
    if (newState == STATE_HIDDEN && !hideable) return;
    if (sheet == null) {
      if (newState == STATE_COLLAPSED || newState == STATE_EXPANDED || newState == STATE_HIDDEN) state = newState;
      return;
    }
    // Jumps straight to the new top and state with no animation and no STATE_SETTLING; the real
    // behavior settles over time.
    moveTo(newState);
  }

  public void setPeekHeight(int peekHeight) {
    this.peekHeight = peekHeight;
    if (sheet != null && state == STATE_COLLAPSED) place(topFor(STATE_COLLAPSED));
  }

  public int getPeekHeight() {
    return peekHeight;
  }

  public void setHideable(boolean hideable) {
    this.hideable = hideable;
  }

  public boolean isHideable() {
    return hideable;
  }

  public void setSkipCollapsed(boolean skipCollapsed) {
    this.skipCollapsed = skipCollapsed;
  }

  public boolean getSkipCollapsed() {
    return skipCollapsed;
  }

  private int expandedTop() {
    return Math.max(0, parentHeight - sheet.getHeight());
  }

  private int topFor(int s) {
    switch (s) {
      case STATE_EXPANDED:
        return expandedTop();
      case STATE_HIDDEN:
        return parentHeight;
      default:
        // Auto peek is the parent height less 9/16 of it (1600 gives 700); the real behavior uses
        // height less 9/16 of the width, with a minimum.
        int peek = peekHeight == PEEK_HEIGHT_AUTO ? Math.max(parentHeight - parentHeight * 9 / 16, 0) : peekHeight;
        return Math.max(expandedTop(), parentHeight - peek);
    }
  }

  private void place(int top) {
    sheet.offsetTopAndBottom(top - sheet.getTop());
    if (callback != null) {
      int collapsedTop = topFor(STATE_COLLAPSED);
      int expanded = expandedTop();
      float offset = top > collapsedTop
          ? (float) (collapsedTop - top) / Math.max(1, parentHeight - collapsedTop)
          : (float) (collapsedTop - top) / Math.max(1, collapsedTop - expanded);
      callback.onSlide(sheet, offset);
    }
  }

  private void moveTo(int newState) {
    place(topFor(newState));
    changeState(newState);
  }

  private void changeState(int newState) {
    if (state == newState) return;
    state = newState;
    if (callback != null && sheet != null) callback.onStateChanged(sheet, newState);
  }

  @Override public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
    sheet = child;
    parentHeight = parent.getHeight();
    int top = state == STATE_DRAGGING || state == STATE_SETTLING ? child.getTop() : topFor(state);
    child.offsetTopAndBottom(top - child.getTop());
    return true;
  }

  @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      dragging = false;
      downY = ev.getY();
      downTop = child.getTop();
      return false;
    }
    if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= child.getTop()
        && Math.abs(ev.getY() - downY) > android.view.ViewConfiguration.get(parent.getContext()).getScaledTouchSlop()
        && !(state == STATE_EXPANDED && scrollsAt(child, ev.getX() - child.getLeft(), downY - child.getTop(), ev.getY() < downY ? 1 : -1))) {
      dragging = true;
      changeState(STATE_DRAGGING);
      return true;
    }
    return false;
  }

  /** Whether a view under the point (in view's coordinates) can scroll in the direction: the drag is then that view's. */
  private static boolean scrollsAt(View view, float x, float y, int direction) {
    if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) return false;
    if (view.canScrollVertically(direction)) return true;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View c = ((ViewGroup) view).getChildAt(i);
      if (scrollsAt(c, x + view.getScrollX() - c.getLeft(), y + view.getScrollY() - c.getTop(), direction)) return true;
    }
    return false;
  }

  @Override public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
    if (!dragging) return false;
    int top = Math.max(expandedTop(), Math.min(hideable ? parentHeight : topFor(STATE_COLLAPSED),
        downTop + (int) (ev.getY() - downY)));
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_MOVE) {
      place(top);
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      dragging = false;
      int collapsedTop = topFor(STATE_COLLAPSED);
      int target;
      if (hideable && top > (collapsedTop + parentHeight) / 2) target = STATE_HIDDEN;
      else if (skipCollapsed || top < (expandedTop() + collapsedTop) / 2) target = STATE_EXPANDED;
      else target = STATE_COLLAPSED;
      changeState(STATE_SETTLING);
      moveTo(target);
    }
    return true;
  }
}
