// Stand-in for the Android support library's ItemTouchHelper: long-press drag to reorder a RecyclerView's items, reported to its Callback.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag only: unlike the support library, nothing swipes, so onSwiped is never called, and the
 * dragged item is not drawn following the finger.
 */
public class ItemTouchHelper {
  public static final int UP = 1;
  public static final int DOWN = 1 << 1;
  public static final int LEFT = 1 << 2;
  public static final int RIGHT = 1 << 3;
  public static final int START = LEFT << 2;
  public static final int END = RIGHT << 2;
  public static final int ACTION_STATE_IDLE = 0;
  public static final int ACTION_STATE_SWIPE = 1;
  public static final int ACTION_STATE_DRAG = 2;

  private final Callback callback;
  private RecyclerView recyclerView;
  private RecyclerView.ViewHolder dragged;
  private GestureDetector gestureDetector;

  public ItemTouchHelper(Callback callback) {
    this.callback = callback;
  }

  public void attachToRecyclerView(RecyclerView rv) {
    if (recyclerView == rv) return;
    if (recyclerView != null) recyclerView.removeOnItemTouchListener(touchListener);
    recyclerView = rv;
    if (rv == null) return;
    gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override public void onLongPress(MotionEvent e) {
        if (!callback.isLongPressDragEnabled()) return;
        View child = recyclerView.findChildViewUnder(e.getX() + recyclerView.getScrollX(), e.getY() + recyclerView.getScrollY());
        RecyclerView.ViewHolder holder = child == null ? null : recyclerView.getChildViewHolder(child);
        if (holder != null) startDrag(holder);
      }
    });
    rv.addOnItemTouchListener(touchListener);
  }

  public void startDrag(RecyclerView.ViewHolder holder) {
    int flags = callback.getMovementFlags(recyclerView, holder);
    if ((flags >> 16 & 0xff) == 0) return;
    dragged = holder;
    callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
  }

  private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      gestureDetector.onTouchEvent(e);
      return dragged != null;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
      gestureDetector.onTouchEvent(e);
      if (dragged == null) return;
      int action = e.getActionMasked();
      if (action == MotionEvent.ACTION_MOVE) {
        View child = rv.findChildViewUnder(e.getX() + rv.getScrollX(), e.getY() + rv.getScrollY());
        RecyclerView.ViewHolder target = child == null ? null : rv.getChildViewHolder(child);
        if (target != null && target != dragged && callback.canDropOver(rv, dragged, target)) {
          int from = dragged.getAdapterPosition();
          int to = target.getAdapterPosition();
          if (callback.onMove(rv, dragged, target)) {
            callback.onMoved(rv, dragged, from, target, to, 0, 0);
            dragged = rv.findViewHolderForAdapterPosition(to);
            if (dragged == null) {
              callback.onSelectedChanged(null, ACTION_STATE_IDLE);
            }
          }
        }
      } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        RecyclerView.ViewHolder holder = dragged;
        dragged = null;
        callback.onSelectedChanged(null, ACTION_STATE_IDLE);
        callback.clearView(rv, holder);
      }
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
  };

  public abstract static class Callback {
    public static int makeFlag(int actionState, int directions) {
      return directions << (actionState * 8);
    }

    public static int makeMovementFlags(int dragFlags, int swipeFlags) {
      return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
          | makeFlag(ACTION_STATE_SWIPE, swipeFlags) | makeFlag(ACTION_STATE_DRAG, dragFlags);
    }

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
      return true;
    }

    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
        RecyclerView.ViewHolder target, int toPos, int x, int y) { }

    public boolean isLongPressDragEnabled() {
      return true;
    }

    public boolean isItemViewSwipeEnabled() {
      return true;
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) { }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { }
  }
}
