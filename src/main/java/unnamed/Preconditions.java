/*
 * Both overloads return a non-null argument unchanged, so a check can wrap an argument inline; the
 * second overload puts the given text in the exception.
 */
package unnamed;

/**
 * Null checks that throw {@link NullPointerException}.
 */
public final class Preconditions {

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }
}
