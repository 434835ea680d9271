package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Factory class for {@link ProfilePictureChooser}
 */
public final class ContactPresenterFactory implements Factory<ProfilePictureChooser> {

    private final Provider<ProfilePictureUploader> configProvider;

    public ContactPresenterFactory(final Provider<ProfilePictureUploader> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public ProfilePictureChooser get() {
        return new ProfilePictureChooser(configProvider.get());
    }

    public static ContactPresenterFactory create(final Provider<ProfilePictureUploader> configProvider) {
        return new ContactPresenterFactory(configProvider);
    }
}
