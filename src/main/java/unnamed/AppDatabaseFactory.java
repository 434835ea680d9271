package unnamed;

import com.syvinix.soundsapp.common.AppDatabase;

import dagger.internal.Factory;

/**
 * Supplies the AppDatabase from module.getAppDatabase(). A null from that call is rejected by
 * dqz.a with the given message.
 */
public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final AppDatabaseModule module;

  @Override
  public AppDatabase get() {
    return provide();
  }

  public AppDatabaseFactory(AppDatabaseModule module) {
    this.module = module;
  }

  public AppDatabase provide() {
    return NullChecks.checkNotNull(
        module.getAppDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabaseFactory create(AppDatabaseModule module) {
    return new AppDatabaseFactory(module);
  }
}
