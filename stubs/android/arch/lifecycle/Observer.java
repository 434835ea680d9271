// Stand-in for arch lifecycle's Observer: receives each new value of an observed holder.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
