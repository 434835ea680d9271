package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Factory class for {@link PictureChooser2}
 */
public final class ContactPresenterFactory implements Factory<PictureChooser2> {

    private final Provider<ProfilePictureUploader> configProvider;

    public ContactPresenterFactory(final Provider<ProfilePictureUploader> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public PictureChooser2 get() {
        return new PictureChooser2(configProvider.get());
    }

    public static ContactPresenterFactory create(final Provider<ProfilePictureUploader> configProvider) {
        return new ContactPresenterFactory(configProvider);
    }
}
