// Stand-in for the Android support library's ConstraintLayout: places each child by its side constraints (to the parent or a sibling), margins and bias.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
  public ConstraintLayout(Context context) {
    this(context, null);
  }

  public ConstraintLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static class LayoutParams extends MarginLayoutParams {
    public static final int UNSET = -1;
    public static final int PARENT_ID = 0;
    public static final int MATCH_CONSTRAINT = 0;

    public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
    public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
    public int startToStart = UNSET, startToEnd = UNSET, endToStart = UNSET, endToEnd = UNSET;
    public float horizontalBias = 0.5f, verticalBias = 0.5f;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(LayoutParams source) {
      super((MarginLayoutParams) source);
      leftToLeft = source.leftToLeft; leftToRight = source.leftToRight;
      rightToLeft = source.rightToLeft; rightToRight = source.rightToRight;
      topToTop = source.topToTop; topToBottom = source.topToBottom;
      bottomToTop = source.bottomToTop; bottomToBottom = source.bottomToBottom;
      startToStart = source.startToStart; startToEnd = source.startToEnd;
      endToStart = source.endToStart; endToEnd = source.endToEnd;
      horizontalBias = source.horizontalBias; verticalBias = source.verticalBias;
    }

    /** Reads the app:layout_constraint* attributes by name, whatever namespace the build gave them. */
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        String name = attrs.getAttributeName(i);
        if (name == null || !name.startsWith("layout_constraint")) continue;
        switch (name) {
          case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); continue;
          case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); continue;
          default: break;
        }
        int target = attrs.getAttributeResourceValue(i, 0);
        if (target == 0) {
          String v = attrs.getAttributeValue(i);
          target = "parent".equals(v) || "0".equals(v) ? PARENT_ID : UNSET;
        }
        // Other layout_constraint* names, such as dimension ratio, baseline and chain style, are
        // read here but dropped; the real ConstraintLayout applies them.
        switch (name) {
          case "layout_constraintLeft_toLeftOf": leftToLeft = target; break;
          case "layout_constraintLeft_toRightOf": leftToRight = target; break;
          case "layout_constraintRight_toLeftOf": rightToLeft = target; break;
          case "layout_constraintRight_toRightOf": rightToRight = target; break;
          case "layout_constraintTop_toTopOf": topToTop = target; break;
          case "layout_constraintTop_toBottomOf": topToBottom = target; break;
          case "layout_constraintBottom_toTopOf": bottomToTop = target; break;
          case "layout_constraintBottom_toBottomOf": bottomToBottom = target; break;
          case "layout_constraintStart_toStartOf": startToStart = target; break;
          case "layout_constraintStart_toEndOf": startToEnd = target; break;
          case "layout_constraintEnd_toStartOf": endToStart = target; break;
          case "layout_constraintEnd_toEndOf": endToEnd = target; break;
          default: break;
        }
      }
    }
  }

  // Resolved edges of each child, in this layout's coordinates, during one pass.
  private int[] lefts = new int[0], tops = new int[0], rights = new int[0], bottoms = new int[0];
  private boolean[] doneH = new boolean[0], doneV = new boolean[0];

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    int n = getChildCount();
    for (int i = 0; i < n; i++) {
      View child = getChildAt(i);
      if (child instanceof Group) ((Group) child).applyVisibility(this);
    }
    int specW = MeasureSpec.getSize(widthSpec);
    int specH = MeasureSpec.getSize(heightSpec);
    boolean exactW = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY;
    boolean exactH = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;

    // Children measured with their own sizes; a MATCH_CONSTRAINT side is sized once its anchors are known.
    for (int i = 0; i < n; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE || child instanceof Group) continue;
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      int w = lp.width == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.width;
      int h = lp.height == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.height;
      int cw = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(specW, exactW ? MeasureSpec.EXACTLY : MeasureSpec.getMode(widthSpec)),
          getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, w);
      int ch = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(specH, exactH ? MeasureSpec.EXACTLY : MeasureSpec.getMode(heightSpec)),
          getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, h);
      child.measure(cw, ch);
    }

    int width = exactW ? specW : contentExtent(true, specW);
    int height = exactH ? specH : contentExtent(false, specH);
    if (MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) width = Math.min(width, specW);
    if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) height = Math.min(height, specH);
    width = Math.max(width, getSuggestedMinimumWidth());
    height = Math.max(height, getSuggestedMinimumHeight());
    solve(width, height);

    // Sides sized by their constraints get their final measure now.
    for (int i = 0; i < n; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE || child instanceof Group) continue;
      int w = rights[i] - lefts[i];
      int h = bottoms[i] - tops[i];
      if (w != child.getMeasuredWidth() || h != child.getMeasuredHeight()) {
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
      }
    }
    setMeasuredDimension(width, height);
  }

  /** The width or height the children need when this layout wraps them. */
  private int contentExtent(boolean horizontal, int spec) {
    int max = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE || child instanceof Group) continue;
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      int size = horizontal ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
          : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      max = Math.max(max, size);
    }
    // Children chained one after another need their sum: take it from a solve at the widest size.
    solve(horizontal ? Math.max(spec, max) : Integer.MAX_VALUE / 4, horizontal ? Integer.MAX_VALUE / 4 : Math.max(spec, max));
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE || child instanceof Group) continue;
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      boolean anchoredFar = horizontal
          ? (lp.rightToRight == LayoutParams.PARENT_ID || lp.endToEnd == LayoutParams.PARENT_ID)
          : lp.bottomToBottom == LayoutParams.PARENT_ID;
      boolean anchoredNear = horizontal
          ? (lp.leftToLeft == LayoutParams.PARENT_ID || lp.startToStart == LayoutParams.PARENT_ID)
          : lp.topToTop == LayoutParams.PARENT_ID;
      if (anchoredFar && !anchoredNear) continue;
      int end = horizontal ? rights[i] + lp.rightMargin : bottoms[i] + lp.bottomMargin;
      if (!anchoredFar) max = Math.max(max, end - (horizontal ? getPaddingLeft() : getPaddingTop()));
    }
    return max + (horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
  }

  private int indexOfId(int id) {
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i).getId() == id) return i;
    }
    return -1;
  }

  /** Resolves every child's edges for a layout of the given size; a child whose anchor is unknown waits for it. */
  private void solve(int width, int height) {
    int n = getChildCount();
    if (lefts.length < n) {
      lefts = new int[n]; tops = new int[n]; rights = new int[n]; bottoms = new int[n];
      doneH = new boolean[n]; doneV = new boolean[n];
    }
    for (int i = 0; i < n; i++) {
      doneH[i] = false;
      doneV[i] = false;
    }
    boolean progress = true;
    while (progress) {
      progress = false;
      for (int i = 0; i < n; i++) {
        if (!doneH[i]) progress |= doneH[i] = solveSide(i, true, width, height, false);
        if (!doneV[i]) progress |= doneV[i] = solveSide(i, false, width, height, false);
      }
    }
    // Views that constrain each other, as in a chain, never resolve in the loop above. This pass
    // measures their unknown anchor from the padding start, so they are not spread out as the real
    // ConstraintLayout spreads a chain.
    for (int i = 0; i < n; i++) {
      if (!doneH[i]) solveSide(i, true, width, height, true);
      if (!doneV[i]) solveSide(i, false, width, height, true);
    }
  }

  /** Anchor position of a constraint: the parent's inner edge or a solved sibling's edge; null if not known yet. */
  private Integer anchor(int target, boolean horizontal, boolean farEdge, int width, int height, boolean force) {
    if (target == LayoutParams.UNSET) return null;
    if (target == LayoutParams.PARENT_ID) {
      return horizontal ? (farEdge ? width - getPaddingRight() : getPaddingLeft())
          : (farEdge ? height - getPaddingBottom() : getPaddingTop());
    }
    int j = indexOfId(target);
    if (j < 0) return force ? Integer.valueOf(horizontal ? getPaddingLeft() : getPaddingTop()) : null;
    if (!(horizontal ? doneH[j] : doneV[j])) {
      if (!force) return null;
      return horizontal ? getPaddingLeft() : getPaddingTop();
    }
    return horizontal ? (farEdge ? rights[j] : lefts[j]) : (farEdge ? bottoms[j] : tops[j]);
  }

  private boolean solveSide(int i, boolean horizontal, int width, int height, boolean force) {
    View child = getChildAt(i);
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    boolean gone = child.getVisibility() == GONE || child instanceof Group;
    int size = gone ? 0 : horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
    int nearMargin = gone ? 0 : horizontal ? lp.leftMargin : lp.topMargin;
    int farMargin = gone ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin;
    int nearTarget, farTarget;
    boolean nearToFar, farToFar;
    if (horizontal) {
      // Start and end are treated as left and right whatever the layout direction; the real
      // ConstraintLayout swaps them for right-to-left.
      nearTarget = first(lp.leftToLeft, lp.startToStart, lp.leftToRight, lp.startToEnd);
      nearToFar = nearTarget != LayoutParams.UNSET && (nearTarget == lp.leftToRight || nearTarget == lp.startToEnd)
          && lp.leftToLeft == LayoutParams.UNSET && lp.startToStart == LayoutParams.UNSET;
      farTarget = first(lp.rightToRight, lp.endToEnd, lp.rightToLeft, lp.endToStart);
      farToFar = farTarget != LayoutParams.UNSET && (lp.rightToRight != LayoutParams.UNSET || lp.endToEnd != LayoutParams.UNSET);
    } else {
      nearTarget = first(lp.topToTop, lp.topToBottom);
      nearToFar = lp.topToTop == LayoutParams.UNSET && lp.topToBottom != LayoutParams.UNSET;
      farTarget = first(lp.bottomToBottom, lp.bottomToTop);
      farToFar = lp.bottomToBottom != LayoutParams.UNSET;
    }
    Integer near = anchor(nearTarget, horizontal, nearToFar, width, height, force);
    Integer far = anchor(farTarget, horizontal, farToFar, width, height, force);
    if ((nearTarget != LayoutParams.UNSET && near == null) || (farTarget != LayoutParams.UNSET && far == null)) return false;
    int start;
    int end;
    boolean matchConstraint = (horizontal ? lp.width : lp.height) == LayoutParams.MATCH_CONSTRAINT;
    if (near != null && far != null) {
      int a = near + nearMargin;
      int b = far - farMargin;
      if (matchConstraint && !gone) {
        start = a;
        end = Math.max(a, b);
      } else {
        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
        start = a + Math.round((b - a - size) * bias);
        end = start + size;
      }
    } else if (near != null) {
      start = near + nearMargin;
      end = start + size;
    } else if (far != null) {
      end = far - farMargin;
      start = end - size;
    } else {
      start = (horizontal ? getPaddingLeft() : getPaddingTop()) + nearMargin;
      end = start + size;
    }
    if (horizontal) {
      lefts[i] = start;
      rights[i] = end;
    } else {
      tops[i] = start;
      bottoms[i] = end;
    }
    return true;
  }

  private static int first(int... targets) {
    for (int t : targets) if (t != LayoutParams.UNSET) return t;
    return LayoutParams.UNSET;
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    solve(r - l, b - t);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE || child instanceof Group) continue;
      child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
    }
  }

  @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    if (p instanceof LayoutParams) return new LayoutParams((LayoutParams) p);
    if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
    return new LayoutParams(p);
  }

  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }
}
