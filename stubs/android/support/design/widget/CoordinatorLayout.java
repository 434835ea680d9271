// Stand-in for the Android support design library's CoordinatorLayout: a FrameLayout whose children's Behaviors take part in layout, touch and nested scrolling.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;

public class CoordinatorLayout extends FrameLayout {
  private View touchChild;

  public CoordinatorLayout(Context context) {
    this(context, null);
  }

  public CoordinatorLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** A child's helper: it may lay the child out, take touches and react to nested scrolls. */
  public abstract static class Behavior<V extends View> {
    public Behavior() { }

    public Behavior(Context context, AttributeSet attrs) { }

    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
      return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
      return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
      return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
        View target, int nestedScrollAxes) {
      return false;
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
        int dyConsumed, int dxUnconsumed, int dyUnconsumed) { }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) { }
  }

  public static class LayoutParams extends FrameLayout.LayoutParams {
    Behavior behavior;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
      behavior = parseBehavior(c, attrs);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(FrameLayout.LayoutParams source) {
      super(source);
    }

    public LayoutParams(LayoutParams source) {
      super((FrameLayout.LayoutParams) source);
      behavior = source.behavior;
    }

    public Behavior getBehavior() {
      return behavior;
    }

    public void setBehavior(Behavior behavior) {
      this.behavior = behavior;
    }
  }

  /** The app:layout_behavior of a child: a class name (a leading dot means the app's package), made with (Context, AttributeSet). */
  static Behavior parseBehavior(Context context, AttributeSet attrs) {
    if (attrs == null) return null;
    String name = null;
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      if (!"layout_behavior".equals(attrs.getAttributeName(i))) continue;
      int resId = attrs.getAttributeResourceValue(i, 0);
      name = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
    }
    if (name == null || name.isEmpty()) return null;
    if (name.startsWith(".")) name = context.getPackageName() + name;
    try {
      Class<?> cls = Class.forName(name, false, context.getClassLoader());
      Constructor<?> c = cls.getConstructor(Context.class, AttributeSet.class);
      return (Behavior) c.newInstance(context, attrs);
    } catch (Exception e) {
      throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
    }
  }

  @SuppressWarnings("unchecked")
  private static Behavior behaviorOf(View child) {
    ViewGroup.LayoutParams lp = child.getLayoutParams();
    return lp instanceof LayoutParams ? ((LayoutParams) lp).behavior : null;
  }

  @SuppressWarnings("unchecked")
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Every child is first placed as in a FrameLayout, and the result of onLayoutChild is ignored;
    // in the library, a true result means the behavior placed the child instead.
    super.onLayout(changed, left, top, right, bottom);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      Behavior b = behaviorOf(child);
      if (b != null && child.getVisibility() != GONE) b.onLayoutChild(this, child, getLayoutDirection());
    }
  }

  @SuppressWarnings("unchecked")
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) touchChild = null;
    for (int i = getChildCount() - 1; i >= 0 && touchChild == null; i--) {
      View child = getChildAt(i);
      Behavior b = behaviorOf(child);
      if (b != null && b.onInterceptTouchEvent(this, child, ev)) touchChild = child;
    }
    return touchChild != null;
  }

  @SuppressWarnings("unchecked")
  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (touchChild != null) {
      Behavior b = behaviorOf(touchChild);
      boolean handled = b != null && b.onTouchEvent(this, touchChild, ev);
      int action = ev.getActionMasked();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touchChild = null;
      return handled;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * Children past the 64th never take part in nested scrolls; the library has no such limit.
   */
  private final boolean[] accepted = new boolean[64];

  @SuppressWarnings("unchecked")
  @Override public boolean onStartNestedScroll(View directChild, View target, int axes) {
    boolean any = false;
    for (int i = 0; i < getChildCount() && i < accepted.length; i++) {
      View child = getChildAt(i);
      Behavior b = behaviorOf(child);
      accepted[i] = b != null && b.onStartNestedScroll(this, child, directChild, target, axes);
      any |= accepted[i];
    }
    return any;
  }

  @SuppressWarnings("unchecked")
  @Override public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    for (int i = 0; i < getChildCount() && i < accepted.length; i++) {
      if (accepted[i]) behaviorOf(getChildAt(i)).onNestedScroll(this, getChildAt(i), target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
  }

  @SuppressWarnings("unchecked")
  @Override public void onStopNestedScroll(View target) {
    super.onStopNestedScroll(target);
    for (int i = 0; i < getChildCount() && i < accepted.length; i++) {
      if (accepted[i]) behaviorOf(getChildAt(i)).onStopNestedScroll(this, getChildAt(i), target);
      accepted[i] = false;
    }
  }

  @Override public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    if (p instanceof LayoutParams) return new LayoutParams((LayoutParams) p);
    if (p instanceof FrameLayout.LayoutParams) return new LayoutParams((FrameLayout.LayoutParams) p);
    if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
    return new LayoutParams(p);
  }

  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }
}
