package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ReviewDialogPrefs from the context the provider gives. No instance is
 * kept.
 */
public final class ReviewDialogPrefsFactory implements Factory<ReviewDialogPrefs> {
  private final Provider<Context> contextProvider;

  public ReviewDialogPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewDialogPrefs get() {
    return new ReviewDialogPrefs(contextProvider.get());
  }

  public static ReviewDialogPrefsFactory create(Provider<Context> contextProvider) {
    return new ReviewDialogPrefsFactory(contextProvider);
  }
}
