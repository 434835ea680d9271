// Stand-in for arch lifecycle's LifecycleOwner.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
