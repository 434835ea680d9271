// Stand-in for the Android support library's CardView: a FrameLayout with a rounded, raised background.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
  public CardView(Context context) {
    this(context, null);
  }

  public CardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Unlike the library, card attributes in attrs are ignored.
    GradientDrawable background = new GradientDrawable();
    background.setColor(0xFFFFFFFF);
    background.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
    setBackground(background);
    setElevation(2 * context.getResources().getDisplayMetrics().density);
  }
}
