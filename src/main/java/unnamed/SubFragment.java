package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

/**
 * A part of a list screen (ShareSelectUIFragment): it gets the screen's lifecycle calls and gives
 * the adapter of its rows.
 */
public abstract class SubFragment {

    public void attach(Fragment parent, Activity activity) {
    }

    public void create(Fragment parent, @Nullable Bundle bundle) {
    }

    /**
     * The only step every part must give. The other lifecycle calls do nothing unless a part
     * overrides them, so a part overrides just the ones it needs.
     */
    public abstract SubAdapter buildAdapter(Fragment parent, RecyclerView recyclerView);

    public void setupToolbar(Fragment parent, Toolbar toolbar) {
    }

    public void start() {
    }

    public void onPermissionGranted(int requestCode) {
    }

    public void saveState(Bundle bundle) {
    }

    public void stop() {
    }
}
