// Stand-in for the Android support library's Toolbar, built on the framework's android.widget.Toolbar (title, navigation icon, menu).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
  /** Told when an item of the toolbar's menu is clicked. */
  public interface OnMenuItemClickListener extends android.widget.Toolbar.OnMenuItemClickListener {
  }

  public Toolbar(Context context) {
    super(context);
  }

  public Toolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
