/*
 * Reads a theme from the ContactsImportLog singleton, asks the subclass for a controller, lets it
 * vet the launch extras, then inflates the controller's layout and forwards resume, destroy and
 * activity results to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base activity that hands its lifecycle over to a controller created by the subclass.
 */
public abstract class AbstractDigitsActivity extends Activity {

    protected DigitsActivityDelegate activityController;

    protected AbstractDigitsActivity() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so the inflated views pick up
        // this theme.
        int theme = ContactsImportLog.getInstance().getTheme();
        setTheme(theme);

        super.onCreate(savedInstanceState);

        activityController = createController();

        Bundle extras = getIntent().getExtras();
        // On a false result the activity finishes and throws, so the layout and handleActivity are
        // never reached; extras is null when the intent has none.
        if (!activityController.handleState(extras)) {
            finish();
            throw new IllegalAccessError(
                    "This activity can only be started from Digits");
        }

        setContentView(activityController.getLayoutId());
        activityController.handleActivity(this, extras);
    }

    @Override
    public void onResume() {
        super.onResume();
        activityController.onResume();
    }

    @Override
    public void onDestroy() {
        activityController.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        activityController.onActivityResult(requestCode, resultCode, this);

        // Result 200 for request 140 also closes this screen
        if(resultCode == 200 && requestCode == 140) {
            finish();
        }
    }

    protected abstract DigitsActivityDelegate createController();

}
