/*
 * Gives the older screens' activities helpers on top of BaseActivity. Each call makes a new
 * TrackShareLauncher, fetches the event bus or UserSession from the app component of
 * SoundsApp.getInstance, or installs a Toolbar as the support action bar.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.ui.common.BaseActivity;

/**
 * The activity base class of the older screens (their fragments cast the activity to it): a
 * current BaseActivity.
 */
public abstract class ToolbarHost extends BaseActivity {

    /** What shares a track from this screen. */
    public TrackShareLauncher getTrackShareLauncher() {
        return new TrackShareLauncher(this);
    }

    /** What signs the person up or in from this screen: the app's session (its profile store). */
    /** The older screens' event bus. */
    public TabSelectionListener getEventBus() {
        return SoundsApp.getInstance().getAppComponent().getEventBus();
    }

    public UserSession getLoginHelper() {
        return SoundsApp.getInstance().getAppComponent().authenticationPrefs();
    }

    /** Makes the toolbar this screen's action bar, under the title. */
    public void setUpToolbar(android.support.v7.widget.Toolbar toolbar, int titleRes) {
        toolbar.setTitle(titleRes);
        setSupportActionBar(toolbar);
    }

    /** The toolbar as the action bar, with the title. */
    protected void setupToolbar(Toolbar toolbar, String title) {
        // Here the action bar is set first and ToolbarHelper.setup gets the title afterwards, the
        // reverse of setUpToolbar's order.
        setSupportActionBar(toolbar);
        ToolbarHelper.setup(this, toolbar, title);
    }
}
