/*
 * Lets an activity hand its layout id, setup, saved-state handling, and resume and destroy events
 * to a delegate. The delegate also receives the ActivityCallbacks events.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Adds layout and state hooks to ActivityCallbacks for an activity.
 */
public interface DigitsActivityDelegate extends ActivityCallbacks {

	int getLayoutId();

	void handleActivity(Activity activity, Bundle instanceState);

	/**
	 * Returns a boolean result for the saved Bundle.
	 */
	boolean handleState(Bundle savedInstanceState);

	void onResume();

	void onDestroy();
}
