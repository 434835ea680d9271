package unnamed;

import com.syvinix.soundsapp.ui.common.coachmark.CoachMarkProgressManager;
import dagger.internal.Factory;

public final class CoachMarkProgressManagerFactory implements Factory<CoachMarkProgressManager> {

  public CoachMarkProgressManagerFactory() {
  }

  @Override
  public CoachMarkProgressManager get() {
    // Each get makes a new manager; nothing is shared between calls.
    return new CoachMarkProgressManager();
  }

  public static CoachMarkProgressManagerFactory create() {
    return new CoachMarkProgressManagerFactory();
  }
}
