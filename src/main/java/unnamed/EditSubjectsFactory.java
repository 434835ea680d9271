/*
 * Dagger factory that builds a new EditSubjects on every get. create always returns the one shared
 * factory, which holds no state.
 */
package unnamed;

import dagger.internal.Factory;

public final class EditSubjectsFactory implements Factory {
  private static final EditSubjectsFactory instance = new EditSubjectsFactory();

  @Override
  public Object get() {
    return newInstance();
  }

  public EditSubjects newInstance() {
    return new EditSubjects();
  }

  public static EditSubjectsFactory create() {
    return instance;
  }
}
