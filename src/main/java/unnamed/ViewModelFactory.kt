/*
 * Creates view models from a Dagger multibound map keyed by class, calling the matching Provider
 * on each create request.
 */
package unnamed

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
        private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup matches only the exact class key, so a subclass or superclass of a registered
        // model finds no provider.
        return viewModels[modelClass]?.get() as T
    }
}
