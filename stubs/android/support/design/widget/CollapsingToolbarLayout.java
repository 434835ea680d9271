// Stand-in for the Android support design library's CollapsingToolbarLayout: a FrameLayout whose title is shown by its Toolbar child.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {
  private CharSequence title;
  private Integer collapsedTitleColor;

  public CollapsingToolbarLayout(Context context) {
    this(context, null);
  }

  public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTitle(CharSequence title) {
    this.title = title;
    applyToToolbar();
  }

  public CharSequence getTitle() {
    return title;
  }

  public void setCollapsedTitleTextColor(int color) {
    collapsedTitleColor = color;
    applyToToolbar();
  }

  @Override public void onViewAdded(View child) {
    super.onViewAdded(child);
    applyToToolbar();
  }

  private void applyToToolbar() {
    // Searches nested groups for a framework Toolbar; the library draws the title itself.
    Toolbar toolbar = findToolbar(this);
    if (toolbar == null) return;
    if (title != null) toolbar.setTitle(title);
    if (collapsedTitleColor != null) toolbar.setTitleTextColor(collapsedTitleColor);
  }

  private static Toolbar findToolbar(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof Toolbar) return (Toolbar) child;
      if (child instanceof ViewGroup) {
        Toolbar found = findToolbar((ViewGroup) child);
        if (found != null) return found;
      }
    }
    return null;
  }
}
