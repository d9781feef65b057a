package app.scoped;

import provider.ValueProvider;

/**
 * A {@link ValueProvider} that can be wrapped with {@link SingleValueProvider#scopedOf}.
 */
public interface ScopedProvider extends ValueProvider {}
