package unnamed;

import android.view.View;

/**
 * Click listener of the view bindings: passes a click on to doClick, and drops further clicks on
 * any view until the current frame has been handled, so a double tap does not act twice.
 */
public abstract class ClickAction implements View.OnClickListener {

    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View source);
}
