package unnamed;

import android.content.Context;

import javax.inject.Inject;

/**
 * Search helper of the onboarding search screen; holds the application context it is built with.
 */
public class SearchController {
  private final Context context;

  @Inject
  public SearchController(Context context) {
    // The constructor only stores the context and does no other work.
    this.context = context;
  }
}
