/*
 * Dagger factory for Picasso: each get resolves an OkHttpClient from its provider, passes it to
 * the module's providePicasso and throws if the result is null. The image loader is therefore
 * built on whichever client that provider supplies. The static create wraps the constructor.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PicassoFactory implements Factory<Picasso> {
    private final AppModule module;
    private final Provider<OkHttpClient> clientProvider;

    @Override
    public Picasso get() {
        return providePicasso();
    }

    public PicassoFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public Picasso providePicasso() {
        return NullChecks.checkNotNull(module.providePicasso(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PicassoFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
        return new PicassoFactory(module, clientProvider);
    }
}
