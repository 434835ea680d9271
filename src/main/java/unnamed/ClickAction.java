package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener of the view bindings: passes a click on to doClick, and drops further clicks on
 * any view until the current frame has been handled, so a double tap does not act twice. The flag
 * comes back from the main looper, not from the view, which may be detached (a re-created card).
 */
public abstract class ClickAction implements View.OnClickListener {

    /**
     * Shared by every ClickAction, so one click blocks clicks on all views until ENABLE_AGAIN
     * runs. It is touched only from click callbacks on the main thread.
     */
    private static boolean enabled = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
            // Posted before doClick, so clicks already queued for this frame run before it and are
            // dropped.
            MAIN.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View source);
}
