package unnamed;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation which synchronizes access to {@link #get}, and ensures that only
 * one instance of the type {@code T} is created.
 */
public final class DoubleCheck<T> implements Lazy<T>, Provider<T> {
  /**
   * An existing DoubleCheck is returned as is rather than wrapped twice.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    return (delegate instanceof DoubleCheck)
        ? delegate
        : new DoubleCheck<T>(delegate);
  }

  /**
   * Any Lazy, including a DoubleCheck, is reused. Other providers get a new DoubleCheck, so two
   * calls produce two separate wrappers.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
    return (provider instanceof Lazy)
        ? (Lazy<T>) provider
        : new DoubleCheck<T>(Preconditions.checkNotNull(provider));
  }

  /**
   * This sentinel is distinct from null, so a provider returning null is cached too and not called
   * again.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider<T> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // The fast path does one volatile read. The re-read under the lock catches another thread that
    // initialized first.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // A recursive call from the provider may already have stored a different instance.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we can
           * make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }


}
