package unnamed;

/**
 * What the Instagram client is built with: the Instagram preferences.
 */
public class InstagramParams {

  private final InstagramPrefs prefs;

  public InstagramParams(InstagramPrefs prefs) {
    // Holds the prefs as given. Nothing here reads or changes them.
    this.prefs = prefs;
  }

  public InstagramPrefs getPrefs() {
    return prefs;
  }
}
