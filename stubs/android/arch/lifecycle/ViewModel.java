// Stand-in for arch lifecycle's ViewModel: state that outlives views, cleared with its owner.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
