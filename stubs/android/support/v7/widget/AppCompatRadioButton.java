// Stand-in for the Android support library's AppCompatRadioButton: the framework RadioButton.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Unlike the library, no AppCompat button tinting is applied.
 */
public class AppCompatRadioButton extends RadioButton {
  public AppCompatRadioButton(Context context) {
    super(context);
  }

  public AppCompatRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
