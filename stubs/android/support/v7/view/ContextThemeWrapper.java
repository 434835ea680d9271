// Stand-in for the Android support library's ContextThemeWrapper: the framework's android.view.ContextThemeWrapper.
package android.support.v7.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
  public ContextThemeWrapper() {
    super();
  }

  public ContextThemeWrapper(Context base, int themeResId) {
    super(base, themeResId);
  }
}
