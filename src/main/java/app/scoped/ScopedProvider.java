package app.scoped;

import javax.inject.Provider;

/**
 * A {@link Provider} that can be wrapped with {@link SingleValueProvider#scopedOf}.
 */
public interface ScopedProvider extends Provider {}
