// Stand-in for the Android support library's DividerItemDecoration: draws the theme's list divider between a RecyclerView's items.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
  public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
  public static final int VERTICAL = LinearLayoutManager.VERTICAL;

  private Drawable divider;
  private int orientation;

  public DividerItemDecoration(Context context, int orientation) {
    if (context != null) {
      TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
      divider = a.getDrawable(0);
      a.recycle();
    }
    setOrientation(orientation);
  }

  public void setOrientation(int orientation) {
    if (orientation != HORIZONTAL && orientation != VERTICAL) {
      throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
    }
    this.orientation = orientation;
  }

  public void setDrawable(Drawable drawable) {
    if (drawable == null) throw new IllegalArgumentException("Drawable cannot be null.");
    divider = drawable;
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (divider == null) return;
    Rect insets = new Rect();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      getItemOffsets(insets, child, parent, state);
      if (orientation == VERTICAL) {
        if (insets.bottom == 0) continue;
        // This uses the child's layout bottom; the library uses decorated bounds plus translation,
        // so there the divider follows an animated row.
        int top = child.getBottom();
        divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + insets.bottom);
      } else {
        if (insets.right == 0) continue;
        int left = child.getRight();
        divider.setBounds(left, parent.getPaddingTop(), left + insets.right, parent.getHeight() - parent.getPaddingBottom());
      }
      divider.draw(c);
    }
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (divider == null) {
      outRect.set(0, 0, 0, 0);
    } else if (orientation == VERTICAL) {
      outRect.set(0, 0, 0, Math.max(0, divider.getIntrinsicHeight()));
    } else {
      outRect.set(0, 0, Math.max(0, divider.getIntrinsicWidth()), 0);
    }
  }
}
