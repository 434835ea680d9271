package unnamed;

/** A subject together with the key it was created for. */
public final class KeyedSubject<K, S> {

    public final K key;
    public final S subject;

    private KeyedSubject(K key, S subject) {
        this.key = key;
        this.subject = subject;
    }

    /**
     * Both fields are final and kept as given; null is not rejected.
     */
    public static <K, S> KeyedSubject<K, S> of(K key, S subject) {
        return new KeyedSubject<>(key, subject);
    }
}
