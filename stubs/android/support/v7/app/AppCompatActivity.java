// Stand-in for the Android support library's AppCompatActivity: a FragmentActivity whose support action bar is the framework action bar, or a Toolbar set as it.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
  private ActionBar supportActionBar;

  /** Makes the toolbar this activity's action bar: it shows the title and the options menu. */
  public void setSupportActionBar(Toolbar toolbar) {
    // Unlike this stub, AppCompat throws when the theme already gives the window an action bar.
    supportActionBar = null;
    if (toolbar == null) {
      setActionBar(null);
      return;
    }
    try {
      setActionBar(toolbar);
    } catch (IllegalStateException windowHasActionBar) {
      // The theme gives the window its own action bar; the toolbar then just shows the title.
      toolbar.setTitle(getTitle());
    }
  }

  public ActionBar getSupportActionBar() {
    android.app.ActionBar bar = getActionBar();
    if (bar == null) return null;
    if (supportActionBar == null || supportActionBar.frameworkBar() != bar) supportActionBar = new ActionBar(bar);
    return supportActionBar;
  }

  public void supportInvalidateOptionsMenu() {
    invalidateOptionsMenu();
  }

  @Override protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    android.app.ActionBar bar = getActionBar();
    if (bar != null) bar.setTitle(title);
  }
}
