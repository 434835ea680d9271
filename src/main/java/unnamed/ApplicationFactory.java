/*
 * Dagger factory for the Application, taken from the module's provideApplication and null-checked.
 * get and provideApplication use the module field, while the static proxyProvideApplication runs
 * the same call and check on a module passed in, with no factory instance.
 */
package unnamed;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<Application> {
    private AppModule module;

    @Override
    public Application get() {
        return provideApplication();
    }

    public Application provideApplication() {
        return NullChecks.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Application proxyProvideApplication(AppModule module) {
        return NullChecks.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
