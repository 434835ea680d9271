// Stand-in for the Android support library's FragmentTransaction, on a framework FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    public static final int TRANSIT_NONE = android.app.FragmentTransaction.TRANSIT_NONE;
    public static final int TRANSIT_FRAGMENT_OPEN = android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
    public static final int TRANSIT_FRAGMENT_CLOSE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
    public static final int TRANSIT_FRAGMENT_FADE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    final android.app.FragmentTransaction ft;

    FragmentTransaction(android.app.FragmentTransaction ft) {
        this.ft = ft;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        ft.add(fragment.host(), tag);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ft.add(containerViewId, fragment.host());
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ft.add(containerViewId, fragment.host(), tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ft.replace(containerViewId, fragment.host());
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ft.replace(containerViewId, fragment.host(), tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ft.remove(fragment.host());
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ft.hide(fragment.host());
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ft.show(fragment.host());
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ft.attach(fragment.host());
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ft.detach(fragment.host());
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        ft.addToBackStack(name);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        ft.setCustomAnimations(enter, exit);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        ft.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        ft.setTransition(transit);
        return this;
    }

    public boolean isEmpty() {
        return ft.isEmpty();
    }

    public int commit() {
        return ft.commit();
    }

    public int commitAllowingStateLoss() {
        return ft.commitAllowingStateLoss();
    }

    public void commitNow() {
        ft.commitNow();
    }

    public void commitNowAllowingStateLoss() {
        ft.commitNowAllowingStateLoss();
    }
}
