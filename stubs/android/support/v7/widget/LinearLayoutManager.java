// Stand-in for the Android support library's LinearLayoutManager: lays a RecyclerView's items in one row or column.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
  public static final int VERTICAL = RecyclerView.VERTICAL;

  private int orientation;
  private boolean reverseLayout;
  private boolean stackFromEnd;

  public LinearLayoutManager(Context context) {
    this(context, VERTICAL, false);
  }

  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    this.orientation = orientation;
    this.reverseLayout = reverseLayout;
  }

  public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Unlike the library, attrs are ignored; it reads orientation, reverseLayout and stackFromEnd
    // from them.
    this(context, VERTICAL, false);
  }

  @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return orientation == HORIZONTAL
        ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public boolean canScrollHorizontally() {
    return orientation == HORIZONTAL;
  }

  @Override public boolean canScrollVertically() {
    return orientation == VERTICAL;
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    // The library throws for an orientation other than HORIZONTAL or VERTICAL.
    this.orientation = orientation;
    requestLayout();
  }

  public boolean getReverseLayout() {
    return reverseLayout;
  }

  public void setReverseLayout(boolean reverseLayout) {
    this.reverseLayout = reverseLayout;
    requestLayout();
  }

  public boolean getStackFromEnd() {
    return stackFromEnd;
  }

  public void setStackFromEnd(boolean stackFromEnd) {
    // Only stored: the layout here never reads it.
    this.stackFromEnd = stackFromEnd;
    requestLayout();
  }

  /** Extra pixels laid out beyond the visible area; all items are laid out here, so it is advisory. */
  protected int getExtraLayoutSpace(RecyclerView.State state) {
    return 0;
  }

  public void scrollToPositionWithOffset(int position, int offset) {
    scrollToPosition(position);
    if (recyclerView != null) recyclerView.pendingScrollOffset = offset;
  }

  public int findFirstVisibleItemPosition() {
    return findVisible(true, false);
  }

  public int findFirstCompletelyVisibleItemPosition() {
    return findVisible(true, true);
  }

  public int findLastVisibleItemPosition() {
    return findVisible(false, false);
  }

  public int findLastCompletelyVisibleItemPosition() {
    return findVisible(false, true);
  }

  /** The adapter position of the first or last child inside the RecyclerView's scrolled window. */
  private int findVisible(boolean first, boolean completely) {
    if (recyclerView == null) return RecyclerView.NO_POSITION;
    int count = getChildCount();
    int start = orientation == HORIZONTAL ? recyclerView.getScrollX() : recyclerView.getScrollY();
    int end = start + (orientation == HORIZONTAL ? recyclerView.getWidth() : recyclerView.getHeight());
    int found = RecyclerView.NO_POSITION;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      int a = orientation == HORIZONTAL ? child.getLeft() : child.getTop();
      int b = orientation == HORIZONTAL ? child.getRight() : child.getBottom();
      boolean visible = completely ? a >= start && b <= end : b > start && a < end;
      if (visible) {
        int position = getPosition(child);
        if (first) {
          if (found == RecyclerView.NO_POSITION || position < found) found = position;
        } else if (position > found) {
          found = position;
        }
      }
    }
    return found;
  }
}
