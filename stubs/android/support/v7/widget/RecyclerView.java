// Stand-in for the Android support library's RecyclerView: a ViewGroup that creates and binds a holder per adapter item and lays them out through its LayoutManager.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
  public static final int NO_POSITION = -1;
  public static final long NO_ID = -1;
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;
  public static final int SCROLL_STATE_IDLE = 0;
  public static final int SCROLL_STATE_DRAGGING = 1;
  public static final int SCROLL_STATE_SETTLING = 2;

  private Adapter adapter;
  private LayoutManager layoutManager;
  private ItemAnimator itemAnimator = new DefaultItemAnimator();
  private boolean hasFixedSize;
  private int scrollState = SCROLL_STATE_IDLE;
  private final List<ItemDecoration> decorations = new ArrayList<>();
  private final List<OnScrollListener> scrollListeners = new ArrayList<>();
  private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
  private final List<ViewHolder> holders = new ArrayList<>();
  private final State state = new State();
  private boolean pendingRebuild;
  private int pendingScrollPosition = NO_POSITION;
  int pendingScrollOffset;
  // As on a device, a data change is applied at the next layout: the rows are then remade or bound again.
  private final AdapterDataObserver observer = new AdapterDataObserver() {
    @Override public void onChanged() {
      pendingRebuild = true;
      requestLayout();
      invalidate();
    }

    // As on a device, an insert of no item changes nothing.
    @Override public void onItemRangeInserted(int positionStart, int itemCount) {
      if (itemCount > 0) onChanged();
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      if (adapter == null || adapter.getItemCount() != holders.size()) pendingRebuild = true;
      for (int i = positionStart; i < positionStart + itemCount && i < holders.size(); i++) holders.get(i).changed = true;
      requestLayout();
      invalidate();
    }
  };

  public RecyclerView(Context context) {
    this(context, null);
  }

  public RecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
    setNestedScrollingEnabled(true);
  }

  @SuppressWarnings("unchecked")
  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterAdapterDataObserver(observer);
      this.adapter.onDetachedFromRecyclerView(this);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerAdapterDataObserver(observer);
      adapter.onAttachedToRecyclerView(this);
    }
    // As on a device, a new adapter's holders are made at the next layout, not during setAdapter.
    pendingRebuild = true;
    requestLayout();
  }

  public Adapter getAdapter() {
    return adapter;
  }

  /**
   * removeAndRecycleExistingViews is ignored here and this only calls setAdapter, while the real
   * swapAdapter uses the flag to choose whether existing views are removed and recycled.
   */
  public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
    setAdapter(adapter);
  }

  public void setLayoutManager(LayoutManager layout) {
    if (layoutManager != null) layoutManager.recyclerView = null;
    layoutManager = layout;
    if (layout != null) layout.recyclerView = this;
    requestLayout();
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  public void setHasFixedSize(boolean hasFixedSize) {
    this.hasFixedSize = hasFixedSize;
  }

  public boolean hasFixedSize() {
    return hasFixedSize;
  }

  public void setItemAnimator(ItemAnimator animator) {
    itemAnimator = animator;
  }

  public ItemAnimator getItemAnimator() {
    return itemAnimator;
  }

  public void addItemDecoration(ItemDecoration decor) {
    addItemDecoration(decor, -1);
  }

  public void addItemDecoration(ItemDecoration decor, int index) {
    if (index < 0) decorations.add(decor); else decorations.add(index, decor);
    requestLayout();
    invalidate();
  }

  public void removeItemDecoration(ItemDecoration decor) {
    decorations.remove(decor);
    requestLayout();
    invalidate();
  }

  public int getItemDecorationCount() {
    return decorations.size();
  }

  public void addOnScrollListener(OnScrollListener listener) {
    scrollListeners.add(listener);
  }

  public void removeOnScrollListener(OnScrollListener listener) {
    scrollListeners.remove(listener);
  }

  public void clearOnScrollListeners() {
    scrollListeners.clear();
  }

  public void addOnItemTouchListener(OnItemTouchListener listener) {
    touchListeners.add(listener);
  }

  public void removeOnItemTouchListener(OnItemTouchListener listener) {
    touchListeners.remove(listener);
  }

  public int getScrollState() {
    return scrollState;
  }

  public ViewHolder getChildViewHolder(View child) {
    for (ViewHolder holder : holders) {
      if (holder.itemView == child) return holder;
    }
    return null;
  }

  public int getChildAdapterPosition(View child) {
    ViewHolder holder = getChildViewHolder(child);
    return holder == null ? NO_POSITION : holder.getAdapterPosition();
  }

  public int getChildLayoutPosition(View child) {
    // Always the adapter position here; in the real list the two can differ while adapter updates
    // wait for a layout.
    return getChildAdapterPosition(child);
  }

  public ViewHolder findViewHolderForAdapterPosition(int position) {
    if (pendingRebuild) rebuild();
    // Any position within the item count has a holder here because every item is created; the real
    // method gives null for positions that are not laid out.
    return position >= 0 && position < holders.size() ? holders.get(position) : null;
  }

  public ViewHolder findViewHolderForLayoutPosition(int position) {
    return findViewHolderForAdapterPosition(position);
  }

  public View findChildViewUnder(float x, float y) {
    for (int i = getChildCount() - 1; i >= 0; i--) {
      View child = getChildAt(i);
      if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
        return child;
      }
    }
    return null;
  }

  /** As on a device, the scroll is applied at the next layout, once the rows are placed. */
  public void scrollToPosition(int position) {
    pendingScrollPosition = position;
    pendingScrollOffset = 0;
    requestLayout();
  }

  /**
   * Jumps at the next layout with no animation, unlike the real list, which hands a smooth scroll
   * to its LayoutManager.
   */
  public void smoothScrollToPosition(int position) {
    scrollToPosition(position);
  }

  /**
   * Moves at once through scrollBy, where the real list animates the distance.
   */
  public void smoothScrollBy(int dx, int dy) {
    scrollBy(dx, dy);
  }

  public void stopScroll() {
    setScrollState(SCROLL_STATE_IDLE);
  }

  @Override public void scrollBy(int dx, int dy) {
    scrollByInternal(dx, dy);
  }

  /** Scrolls within the content and returns the distance moved. */
  private int[] scrollByInternal(int dx, int dy) {
    int maxX = Math.max(0, contentWidth - getWidth());
    int maxY = Math.max(0, contentHeight - getHeight());
    int x = Math.max(0, Math.min(maxX, getScrollX() + dx));
    int y = Math.max(0, Math.min(maxY, getScrollY() + dy));
    int movedX = x - getScrollX();
    int movedY = y - getScrollY();
    if (movedX != 0 || movedY != 0) {
      // Moves the View's own scroll offset, so getScrollX() and getScrollY() change here; the real
      // RecyclerView ignores scrollTo and moves its children instead, leaving both at 0.
      scrollTo(x, y);
      shownRangeChanged();
      for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, movedX, movedY);
    }
    return new int[] {movedX, movedY};
  }

  private int shownFirst = NO_POSITION, shownLast = NO_POSITION;

  /** Whether the first or last position of the rows in the scrolled window differs from when last asked. */
  private boolean shownRangeChanged() {
    boolean horizontal = canScrollH();
    int start = horizontal ? getScrollX() : getScrollY();
    int end = start + (horizontal ? getWidth() : getHeight());
    int first = NO_POSITION, last = NO_POSITION;
    for (int i = 0; i < holders.size(); i++) {
      View v = holders.get(i).itemView;
      if (v.getVisibility() == GONE || v.getParent() != this) continue;
      if ((horizontal ? v.getRight() : v.getBottom()) > start && (horizontal ? v.getLeft() : v.getTop()) < end) {
        if (first == NO_POSITION) first = i;
        last = i;
      }
    }
    boolean changed = first != shownFirst || last != shownLast;
    shownFirst = first;
    shownLast = last;
    return changed;
  }

  private void setScrollState(int newState) {
    if (scrollState == newState) return;
    scrollState = newState;
    for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
  }

  @Override public boolean canScrollVertically(int direction) {
    if (layoutManager == null || !layoutManager.canScrollVertically()) return false;
    return direction < 0 ? getScrollY() > 0 : getScrollY() < contentHeight - getHeight();
  }

  @Override public boolean canScrollHorizontally(int direction) {
    if (layoutManager == null || !layoutManager.canScrollHorizontally()) return false;
    return direction < 0 ? getScrollX() > 0 : getScrollX() < contentWidth - getWidth();
  }

  private boolean canScrollH() {
    return layoutManager != null && layoutManager.canScrollHorizontally();
  }

  // ---- touch: item touch listeners first, then dragging scrolls ----

  private OnItemTouchListener activeTouchListener;
  private float lastX, lastY;

  private float downX, downY;

  /** As on a device, a move past the touch slop along the scrolling axis starts a drag: the list takes the gesture from the row. */
  @Override public boolean onInterceptTouchEvent(MotionEvent e) {
    activeTouchListener = null;
    for (OnItemTouchListener l : touchListeners) {
      if (l.onInterceptTouchEvent(this, e)) {
        activeTouchListener = l;
        return true;
      }
    }
    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
      lastX = downX = e.getX();
      lastY = downY = e.getY();
    } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && scrollState != SCROLL_STATE_DRAGGING && layoutManager != null) {
      int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
      boolean drag = layoutManager.canScrollHorizontally() ? Math.abs(e.getX() - downX) > slop
          : layoutManager.canScrollVertically() && Math.abs(e.getY() - downY) > slop;
      if (drag) {
        lastX = e.getX();
        lastY = e.getY();
        setScrollState(SCROLL_STATE_DRAGGING);
      }
    }
    return scrollState == SCROLL_STATE_DRAGGING;
  }

  @Override public boolean onTouchEvent(MotionEvent e) {
    if (activeTouchListener != null) {
      activeTouchListener.onTouchEvent(this, e);
      return true;
    }
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = e.getX();
        lastY = e.getY();
        startNestedScroll(canScrollH() ? SCROLL_AXIS_HORIZONTAL : SCROLL_AXIS_VERTICAL);
        return true;
      case MotionEvent.ACTION_MOVE:
        setScrollState(SCROLL_STATE_DRAGGING);
        int dx = canScrollH() ? (int) (lastX - e.getX()) : 0;
        int dy = canScrollH() ? 0 : (int) (lastY - e.getY());
        lastX = e.getX();
        lastY = e.getY();
        int[] moved = scrollByInternal(dx, dy);
        dispatchNestedScroll(moved[0], moved[1], dx - moved[0], dy - moved[1], null);
        return true;
      // Lifting the finger ends the scroll at once here, with no fling and no SETTLING state,
      // unlike the real list, which flings with the release speed.
      default:
        stopNestedScroll();
        setScrollState(SCROLL_STATE_IDLE);
        return true;
    }
  }

  // ---- holders: one per item, recreated at the layout after a notify; a changed item's holder is bound again ----

  @SuppressWarnings("unchecked")
  private void applyChanges() {
    for (int i = 0; i < holders.size() && !pendingRebuild; i++) {
      if (holders.get(i).changed && adapter.getItemViewType(i) != holders.get(i).getItemViewType()) pendingRebuild = true;
    }
    if (pendingRebuild) rebuild();
    for (int i = 0; i < holders.size(); i++) {
      if (holders.get(i).changed) adapter.bindViewHolder(holders.get(i), i);
      holders.get(i).changed = false;
    }
  }

  @SuppressWarnings("unchecked")
  void rebuild() {
    pendingRebuild = false;
    for (ViewHolder holder : holders) {
      if (adapter != null) adapter.onViewRecycled(holder);
    }
    removeAllViews();
    holders.clear();
    if (adapter != null) {
      int count = adapter.getItemCount();
      for (int i = 0; i < count; i++) {
        int type = adapter.getItemViewType(i);
        ViewHolder holder = adapter.createViewHolder(this, type);
        holder.ownerRecyclerView = this;
        holder.position = i;
        holders.add(holder);
        adapter.bindViewHolder(holder, i);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        addView(holder.itemView, lp == null ? generateDefaultLayoutParams() : lp);
      }
    }
    requestLayout();
    invalidate();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (layoutManager != null) layoutManager.onAttachedToWindow(this);
  }

  // ---- measure and layout ----

  private int contentWidth, contentHeight;

  Rect decorInsets(View child) {
    Rect total = new Rect();
    Rect r = new Rect();
    for (ItemDecoration d : decorations) {
      r.setEmpty();
      d.getItemOffsets(r, child, this, state);
      total.left += r.left;
      total.top += r.top;
      total.right += r.right;
      total.bottom += r.bottom;
    }
    return total;
  }

  private int columns() {
    if (layoutManager instanceof GridLayoutManager) return Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount());
    return 1;
  }

  /**
   * The list measures its rows itself as a column, row or grid, instead of leaving it to the
   * LayoutManager as the real RecyclerView does.
   */
  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    applyChanges();
    state.itemCount = adapter == null ? 0 : adapter.getItemCount();
    boolean horizontal = canScrollH();
    int width = MeasureSpec.getSize(widthSpec);
    int height = MeasureSpec.getSize(heightSpec);
    int padH = getPaddingLeft() + getPaddingRight();
    int padV = getPaddingTop() + getPaddingBottom();
    int cols = columns();
    int cellMain = 0, crossUsed = 0, mainUsed = 0, lineMax = 0, inLine = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      Rect insets = decorInsets(child);
      ViewGroup.LayoutParams lp = child.getLayoutParams();
      int childWidthSpec, childHeightSpec;
      if (horizontal) {
        int avail = height == 0 ? 0 : (height - padV) / cols - insets.top - insets.bottom;
        childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, avail),
            MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), 0, lp.height);
        // As the real LinearLayoutManager along its scroll axis: a match_parent width takes the list's width, in the list's mode.
        childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
            ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, width - padH - insets.left - insets.right), MeasureSpec.getMode(widthSpec)), 0, lp.width)
            : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
      } else {
        int avail = (width - padH) / cols - insets.left - insets.right;
        childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, avail),
            MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), 0, lp.width);
        childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
            lp.height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.height);
      }
      child.measure(childWidthSpec, childHeightSpec);
      int main = horizontal ? child.getMeasuredWidth() + insets.left + insets.right
          : child.getMeasuredHeight() + insets.top + insets.bottom;
      int cross = horizontal ? child.getMeasuredHeight() + insets.top + insets.bottom
          : child.getMeasuredWidth() + insets.left + insets.right;
      lineMax = Math.max(lineMax, main);
      cellMain = Math.max(cellMain, cross);
      crossUsed = Math.max(crossUsed, cross * Math.min(cols, inLine + 1));
      if (++inLine == cols) {
        mainUsed += lineMax;
        lineMax = 0;
        inLine = 0;
      }
    }
    mainUsed += lineMax;
    contentWidth = (horizontal ? mainUsed : crossUsed) + padH;
    contentHeight = (horizontal ? crossUsed : mainUsed) + padV;
    setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    boolean horizontal = canScrollH();
    boolean reverse = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
    int cols = columns();
    int cellCross = horizontal ? (getHeight() - getPaddingTop() - getPaddingBottom()) / cols
        : (getWidth() - getPaddingLeft() - getPaddingRight()) / cols;
    int main = horizontal ? getPaddingLeft() : getPaddingTop();
    int lineMax = 0, inLine = 0;
    int count = getChildCount();
    for (int k = 0; k < count; k++) {
      View child = getChildAt(reverse ? count - 1 - k : k);
      if (child.getVisibility() == GONE) continue;
      Rect insets = decorInsets(child);
      int cross = (horizontal ? getPaddingTop() : getPaddingLeft()) + inLine * cellCross;
      int left, top;
      if (horizontal) {
        left = main + insets.left;
        top = cross + insets.top;
        lineMax = Math.max(lineMax, child.getMeasuredWidth() + insets.left + insets.right);
      } else {
        left = cross + insets.left;
        top = main + insets.top;
        lineMax = Math.max(lineMax, child.getMeasuredHeight() + insets.top + insets.bottom);
      }
      child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
      if (++inLine == cols) {
        main += lineMax;
        lineMax = 0;
        inLine = 0;
      }
    }
    if (pendingScrollPosition >= 0 && pendingScrollPosition < holders.size()) {
      View item = holders.get(pendingScrollPosition).itemView;
      scrollBy(canScrollH() ? item.getLeft() - pendingScrollOffset - getScrollX() : 0,
          canScrollH() ? 0 : item.getTop() - pendingScrollOffset - getScrollY());
    }
    pendingScrollPosition = NO_POSITION;
    // As on a device, a layout that changes which rows are shown reports a scroll of (0, 0).
    if (shownRangeChanged()) {
      for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, 0, 0);
    }
  }

  @Override public void onDraw(Canvas c) {
    super.onDraw(c);
    for (ItemDecoration d : decorations) d.onDraw(c, this, state);
  }

  @Override public void dispatchDraw(Canvas c) {
    super.dispatchDraw(c);
    for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
  }

  @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    // Without a LayoutManager this falls back to match_parent by wrap_content; the real method
    // throws IllegalStateException in that case.
    if (layoutManager != null) return layoutManager.generateDefaultLayoutParams();
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
  }

  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  // ---- nested types ----

  public static class LayoutParams extends MarginLayoutParams {
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }
  }

  /** Facts about the current layout pass that decorations and layout managers read. */
  public static class State {
    int itemCount;

    public int getItemCount() {
      return itemCount;
    }
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = NO_POSITION;
    int itemViewType;
    long itemId = NO_ID;
    boolean recyclable = true;
    boolean changed;
    RecyclerView ownerRecyclerView;

    public ViewHolder(View itemView) {
      if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
      this.itemView = itemView;
    }

    public final int getAdapterPosition() {
      return position;
    }

    public final int getLayoutPosition() {
      return position;
    }

    @Deprecated
    public final int getPosition() {
      return position;
    }

    public final int getItemViewType() {
      return itemViewType;
    }

    public final long getItemId() {
      return itemId;
    }

    public final void setIsRecyclable(boolean recyclable) {
      this.recyclable = recyclable;
    }

    public final boolean isRecyclable() {
      return recyclable;
    }
  }

  /**
   * Unlike the real AdapterDataObserver, whose onItemRangeChanged(int, int), insert, remove and
   * move callbacks do nothing by default, those here call onChanged().
   */
  public abstract static class AdapterDataObserver {
    public void onChanged() { }

    public void onItemRangeChanged(int positionStart, int itemCount) {
      onChanged();
    }

    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      onItemRangeChanged(positionStart, itemCount);
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
      onChanged();
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
      onChanged();
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      onChanged();
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    private final List<AdapterDataObserver> observers = new ArrayList<>();
    private boolean hasStableIds;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
      onBindViewHolder(holder, position);
    }

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public long getItemId(int position) {
      return NO_ID;
    }

    public void setHasStableIds(boolean hasStableIds) {
      // No check of observers here; the real setHasStableIds throws IllegalStateException when the
      // adapter has registered observers.
      this.hasStableIds = hasStableIds;
    }

    public final boolean hasStableIds() {
      return hasStableIds;
    }

    public final VH createViewHolder(ViewGroup parent, int viewType) {
      VH holder = onCreateViewHolder(parent, viewType);
      holder.itemViewType = viewType;
      return holder;
    }

    public final void bindViewHolder(VH holder, int position) {
      holder.position = position;
      if (hasStableIds) holder.itemId = getItemId(position);
      // The payload list is always empty here, so payloads passed to notifyItemChanged never reach
      // onBindViewHolder, unlike the real list.
      onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    public void onViewRecycled(VH holder) { }

    public boolean onFailedToRecycleView(VH holder) {
      return false;
    }

    public void onViewAttachedToWindow(VH holder) { }

    public void onViewDetachedFromWindow(VH holder) { }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) { }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) { }

    public final boolean hasObservers() {
      return !observers.isEmpty();
    }

    public void registerAdapterDataObserver(AdapterDataObserver observer) {
      observers.add(observer);
    }

    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
      observers.remove(observer);
    }

    public final void notifyDataSetChanged() {
      for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
    }

    public final void notifyItemChanged(int position) {
      notifyItemRangeChanged(position, 1);
    }

    public final void notifyItemChanged(int position, Object payload) {
      notifyItemRangeChanged(position, 1, payload);
    }

    /** As on a device, a change without a payload reaches the observers as one with a null payload. */
    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
      notifyItemRangeChanged(positionStart, itemCount, null);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
      for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload);
    }

    public final void notifyItemInserted(int position) {
      notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
      for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(fromPosition, toPosition, 1);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
      for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRemoved(int position) {
      notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
      for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(positionStart, itemCount);
    }
  }

  /** Places the items; the RecyclerView itself measures and lays them out in its orientation. */
  public abstract static class LayoutManager {
    RecyclerView recyclerView;

    public abstract RecyclerView.LayoutParams generateDefaultLayoutParams();

    public boolean canScrollHorizontally() {
      return false;
    }

    public boolean canScrollVertically() {
      return false;
    }

    public void onAttachedToWindow(RecyclerView view) { }

    public int getChildCount() {
      return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    public View getChildAt(int index) {
      return recyclerView == null ? null : recyclerView.getChildAt(index);
    }

    public int getItemCount() {
      Adapter a = recyclerView == null ? null : recyclerView.getAdapter();
      return a == null ? 0 : a.getItemCount();
    }

    public int getPosition(View view) {
      return recyclerView == null ? NO_POSITION : recyclerView.getChildAdapterPosition(view);
    }

    public View findViewByPosition(int position) {
      ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
      return holder == null ? null : holder.itemView;
    }

    public void scrollToPosition(int position) {
      if (recyclerView != null) recyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
      // Jumps without animation here; the real default does not scroll and only logs an error
      // asking subclasses to override it.
      recyclerView.scrollToPosition(position);
    }

    public void requestLayout() {
      if (recyclerView != null) recyclerView.requestLayout();
    }
  }

  public abstract static class ItemDecoration {
    public void onDraw(Canvas c, RecyclerView parent, State state) { }

    public void onDrawOver(Canvas c, RecyclerView parent, State state) { }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
      outRect.set(0, 0, 0, 0);
    }
  }

  public abstract static class OnScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
  }

  public interface OnItemTouchListener {
    boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

    void onTouchEvent(RecyclerView rv, MotionEvent e);

    void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
  }

  public static class SimpleOnItemTouchListener implements OnItemTouchListener {
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
  }

  /** Animation settings for item changes; items here change at once. */
  public abstract static class ItemAnimator {
    private long addDuration = 120, removeDuration = 120, moveDuration = 250, changeDuration = 250;

    public long getAddDuration() { return addDuration; }

    public void setAddDuration(long d) { addDuration = d; }

    public long getRemoveDuration() { return removeDuration; }

    public void setRemoveDuration(long d) { removeDuration = d; }

    public long getMoveDuration() { return moveDuration; }

    public void setMoveDuration(long d) { moveDuration = d; }

    public long getChangeDuration() { return changeDuration; }

    public void setChangeDuration(long d) { changeDuration = d; }
  }
}
