package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The event bus of the older screens (tabs, radio, rank, share): an Otto bus whose events are
 * delivered on the main thread, whatever thread posts them.
 */
@Singleton
public class TabSelectionListener extends Bus {

    private final Handler main = new Handler(Looper.getMainLooper());

    @Inject
    public TabSelectionListener() {
        // ThreadEnforcer.ANY lets post be called from any thread; post below moves delivery to the
        // main thread.
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // Off the main thread the event is queued, so it is delivered after post returns, not
            // during it.
            main.post(() -> TabSelectionListener.super.post(event));
        }
    }
}
