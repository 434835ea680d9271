package unnamed;

import dagger.Lazy;
import dagger.internal.Factory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * A {@link Factory} that supplies an unmodifiable map of providers.
 */
public final class MapProviderFactory2<K, V> implements Lazy<Map<K, Provider<V>>>, Factory<Map<K, Provider<V>>> {
  private final Map<K, Provider<V>> map;

  /**
   * Creates and returns a builder specialized for creating immutable maps.
   * @param size the desired map size
   */
  public static <K, V> Builder<K, V> builder(int size) {
    return new Builder<K, V>(size);
  }

  /**
   * Uses the builder pattern for creating immutable {@link MapProviderFactory2}s.
   */
  public static final class Builder<K, V> {
    private final LinkedHashMap<K, Provider<V>> map;

    private Builder(int size) {
      map = CollectionUtils.newLinkedHashMap(size);
    }

    /**
     * Associates {@code value} with {@code key} in the map factory.
     */
    public Builder<K, V> put(
        K key, Provider<V> providerOfValue) {
      // A null key or provider throws NullPointerException naming which one. A repeated key
      // replaces the earlier provider but keeps its original position.
      map.put(Preconditions.checkNotNull(key, "key"), Preconditions.checkNotNull(providerOfValue, "provider"));
      return this;
    }

    /** Creates a new {@link MapProviderFactory2} instance from the current map. */
    public MapProviderFactory2<K, V> build() {
      return new MapProviderFactory2<K, V>(map);
    }
  }

  private MapProviderFactory2(Map<K, Provider<V>> map) {
    // The unmodifiable view wraps the builder's map, so puts made after build() still show up
    // here.
    this.map = Collections.unmodifiableMap(map);
  }

  @Override
  public Map<K, Provider<V>> get() {
    return getMap();
  }

  /**
   * Returns the same map instance on every call.
   */
  public Map<K, Provider<V>> getMap() {
    return map;
  }
}
