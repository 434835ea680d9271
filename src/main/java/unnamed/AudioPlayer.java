package unnamed;

import javax.inject.Inject;

/**
 * The per-screen helper HomeActivity gets injected; it keeps the activity's navigator, settings and
 * tracker together for the home screen.
 */
public class AudioPlayer {

  final Navigator navigator;
  final SoundsPrefs generalPrefs;
  final EventTracker statisticsClient;

  /**
   * All three come from the injecting component; the package-visible fields let the home screen
   * read them directly.
   */
  @Inject
  public AudioPlayer(Navigator navigator, SoundsPrefs generalPrefs, EventTracker statisticsClient) {
    this.navigator = navigator;
    this.generalPrefs = generalPrefs;
    this.statisticsClient = statisticsClient;
  }
}
