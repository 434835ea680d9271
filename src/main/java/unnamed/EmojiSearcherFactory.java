/*
 * Supplies EmojiSearcher to the dependency graph. The factory needs no dependencies, so create()
 * returns the same shared factory every time.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Holds no state, so a single shared instance is returned by create(). Each get() still builds a
 * new EmojiSearcher.
 */
public final class EmojiSearcherFactory implements Factory<EmojiSearcher> {
  private static final EmojiSearcherFactory INSTANCE = new EmojiSearcherFactory();

  @Override
  public EmojiSearcher get() {
    // get() delegates to provide(), so both give a fresh EmojiSearcher built with no arguments.
    return provide();
  }

  public EmojiSearcher provide() {
    return new EmojiSearcher();
  }

  public static EmojiSearcherFactory create() {
    return INSTANCE;
  }
}
