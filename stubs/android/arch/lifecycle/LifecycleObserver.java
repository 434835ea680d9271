// Stand-in for arch lifecycle's LifecycleObserver (marker interface).
package android.arch.lifecycle;

public interface LifecycleObserver {
}
