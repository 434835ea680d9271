/*
 * An empty Dagger module that declares no bindings.
 */
package unnamed

import dagger.Module

@Module
abstract class ViewModelModule {
}
