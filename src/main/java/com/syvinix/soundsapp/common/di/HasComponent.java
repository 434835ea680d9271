package com.syvinix.soundsapp.common.di;

/**
 * Exposes a dependency injection component.
 *
 * @param <C> type of the component
 */
public interface HasComponent<C> {

    /**
     * Returns the component held by the implementer, so callers can inject from it without knowing
     * its concrete type.
     */
    C component();

}
