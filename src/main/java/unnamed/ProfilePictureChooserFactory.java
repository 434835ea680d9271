/*
 * Dagger factory. Each get asks the provider for a ProfilePictureUploader and wraps it in a new
 * ProfilePictureChooser, while create only stores the provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Factory class for {@link ProfilePictureChooser}
 */
public final class ProfilePictureChooserFactory implements Factory<ProfilePictureChooser> {

    /**
     * Whatever its name, this provider supplies the uploader that the chooser delegates to.
     */
    private final Provider<ProfilePictureUploader> configProvider;

    public ProfilePictureChooserFactory(final Provider<ProfilePictureUploader> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public ProfilePictureChooser get() {
        return new ProfilePictureChooser(configProvider.get());
    }

    public static ProfilePictureChooserFactory create(final Provider<ProfilePictureUploader> configProvider) {
        return new ProfilePictureChooserFactory(configProvider);
    }
}
