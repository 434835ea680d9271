/*
 * Exposes the ContactDao from module.getContactDao() as a factory. get() and provide() take the
 * same path, and the result goes through NullChecks.checkNotNull with the shown message before it
 * is returned.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import dagger.internal.Factory;

public final class ContactDaoFactory implements Factory<ContactDao> {
  private final AppDatabaseModule module;

  @Override
  public ContactDao get() {
    return provide();
  }

  public ContactDaoFactory(AppDatabaseModule module) {
    this.module = module;
  }

  public ContactDao provide() {
    return NullChecks.checkNotNull(
        module.getContactDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContactDaoFactory create(AppDatabaseModule module) {
    return new ContactDaoFactory(module);
  }
}
