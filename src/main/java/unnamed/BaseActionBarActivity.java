/*
 * Abstract base for activities built on the support library's ActionBarActivity; it adds no
 * behavior.
 */
package unnamed;

import android.support.v7.app.ActionBarActivity;

public abstract class BaseActionBarActivity extends ActionBarActivity {
    protected BaseActionBarActivity () {

    }
}
