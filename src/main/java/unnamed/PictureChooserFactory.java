/*
 * Builds a PictureChooser for Dagger around a ProfilePictureUploader; every get() calls
 * newInstance(), which resolves the uploader provider and returns a new chooser.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureChooserFactory implements Factory<PictureChooser> {
    private final Provider<ProfilePictureUploader> profilePictureUploaderProvider;

    public PictureChooserFactory(Provider<ProfilePictureUploader> profilePictureUploaderProvider) {
        this.profilePictureUploaderProvider = profilePictureUploaderProvider;
    }

    @Override
    public PictureChooser get() {
        return newInstance();
    }

    /**
     * A static entry point, equivalent to calling the public constructor.
     */
    public static PictureChooserFactory create(Provider<ProfilePictureUploader> profilePictureUploaderProvider) {
        return new PictureChooserFactory(profilePictureUploaderProvider);
    }

    public PictureChooser newInstance() {
        return new PictureChooser(profilePictureUploaderProvider.get());
    }
}
