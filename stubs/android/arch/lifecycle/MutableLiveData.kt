// Stand-in for arch lifecycle's MutableLiveData: an observable value holder for view models.
package android.arch.lifecycle

import android.os.Handler
import android.os.Looper

/**
 * An observable value holder for view models: a value posted from any thread reaches the
 * observers on the main thread, and a new observer gets the current value at once.
 */
class MutableLiveData<T> {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val observers = ArrayList<Observer<T>>()

    var value: T? = null
        private set

    fun postValue(newValue: T) {
        mainHandler.post {
            value = newValue
            ArrayList(observers).forEach { it.onChanged(newValue) }
        }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        observers.add(observer)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observers.remove(observer)
                owner.lifecycle.removeObserver(this)
            }
        })
        // Calls the observer at once, unlike LiveData, which waits until the owner is at least
        // started.
        value?.let { observer.onChanged(it) }
    }
}
