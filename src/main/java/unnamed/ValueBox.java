package unnamed;

import java.util.NoSuchElementException;

/** A value that may be absent. */
public final class ValueBox<T> {
    private final T value;

    private ValueBox(T value) {
        this.value = value;
    }

    /**
     * Null is accepted and makes an absent box.
     */
    public static <T> ValueBox<T> of(T value) {
        return new ValueBox<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Check isPresent first, since an absent value throws.
     */
    public T get() {
        if (value == null) throw new NoSuchElementException("No value");
        return value;
    }
}
