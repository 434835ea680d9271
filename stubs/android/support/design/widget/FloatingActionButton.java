// Stand-in for the Android support design library's FloatingActionButton: an ImageButton that shows and hides itself.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
  public FloatingActionButton(Context context) {
    super(context);
  }

  public FloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows and hides at once; the library animates.
   */
  public void show() {
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }

  /** The colour of the touch ripple, when the background is a ripple. */
  public void setRippleColor(int color) {
    if (getBackground() instanceof RippleDrawable) {
      ((RippleDrawable) getBackground()).setColor(ColorStateList.valueOf(color));
    }
  }

  /** The button's default behavior in a CoordinatorLayout. */
  public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    public Behavior() {
      super();
    }

    public Behavior(Context context, AttributeSet attrs) {
      super(context, attrs);
    }
  }
}
