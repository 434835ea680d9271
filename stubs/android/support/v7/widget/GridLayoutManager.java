// Stand-in for the Android support library's GridLayoutManager: lays a RecyclerView's items in rows of spanCount cells.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayoutManager extends LinearLayoutManager {
  private int spanCount;

  public GridLayoutManager(Context context, int spanCount) {
    this(context, spanCount, VERTICAL, false);
  }

  public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    this.spanCount = spanCount;
  }

  public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.spanCount = 1;
  }

  public int getSpanCount() {
    return spanCount;
  }

  public void setSpanCount(int spanCount) {
    // The library throws for a count below 1.
    this.spanCount = Math.max(1, spanCount);
    requestLayout();
  }
}
