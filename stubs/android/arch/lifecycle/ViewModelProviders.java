// Stand-in for arch lifecycle's ViewModelProviders: providers scoped to an activity or a fragment.
package android.arch.lifecycle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return of(fragment, null);
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return of(activity, null);
    }

    public static ViewModelProvider of(Fragment fragment, ViewModelProvider.Factory factory) {
        // A null factory gives NewInstanceFactory here, whereas the library uses
        // AndroidViewModelFactory.
        return new ViewModelProvider(fragment.getViewModelStore(),
                factory != null ? factory : new ViewModelProvider.NewInstanceFactory());
    }

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity.getViewModelStore(),
                factory != null ? factory : new ViewModelProvider.NewInstanceFactory());
    }
}
