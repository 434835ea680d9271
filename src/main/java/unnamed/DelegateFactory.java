package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** A {@link Factory} that can have delegate injection finalized once. */
public final class DelegateFactory<T> implements Factory<T> {
  /**
   * get() fails with IllegalStateException until a delegate is set. The delegate can be set only
   * once and never to null.
   */
  private Provider<T> delegate;

  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  /** Sets {@code delegate} as the delegated provider. */
  public void setDelegatedProvider(Provider<T> delegate) {
    if (delegate == null) {
      throw new IllegalArgumentException();
    }
    if (this.delegate != null) {
      throw new IllegalStateException();
    }
    this.delegate = delegate;
  }
}
