package app.scoped;

import javax.inject.Provider;

/**
 * A {@link Provider} that calls the wrapped provider at most once and then returns the
 * cached value.
 */
public final class SingleValueProvider implements Provider {

  public static final Object UNSET = new Object();

  /**
   * Wraps {@code e} so that it is invoked at most once. A provider that already is a
   * {@link SingleValueProvider} is returned unchanged.
   */
  public static Provider scopedOf(ScopedProvider e) {
    // Returning an existing wrapper avoids stacking a second lock and cache layer.
    if ((Object) e instanceof SingleValueProvider) {
      return e;
    }
    SingleValueProvider instance = new SingleValueProvider();
    instance.value = UNSET;
    instance.provider = e;
    return (SingleValueProvider) instance;
  }

  @Override
  public Object get() {
    // The volatile read lets every call after the first return without taking the lock.
    Object result = value;
    if (result == UNSET) {
      synchronized (this) {
        result = value;
        if (result == UNSET) {
          // Runs under this instance's lock. Java monitors are reentrant, so a recursive get on
          // the same thread gets past the lock and may store a value first.
          result = provider.get();

          // A recursive call may already have stored a different value.
          Object current = value;
          if (current != UNSET && current != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + current
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }
          value = result;

          // Null out provider to signal to GC that we no longer require it.
          provider = null;
        }
      }
    }
    return result;
  }

  /**
   * UNSET marks "not yet computed", so a null result is cached like any other value.
   */
  public volatile Object value;
  public volatile ScopedProvider provider;
}
