package di.scoped;

import dagger.internal.Provider;

public final class ScopedProvider<T> implements Provider<T> {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider provider;

  public volatile Object instance;

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // The volatile field is read once, so a set instance costs no lock.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // provider.get() may reenter get() on this thread, since the lock is reentrant. That can
          // set instance before this call returns.
          result = provider.get();

          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            // If we are still initializing and the providers corresponding to the current instance
            // and result differ, then it must mean that we've reentered this get() when computing.
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". "
                    + "This is likely due to a circular dependency.");
          }

          instance = result;

          // Null out the reference to the provider. We are never going to need it again, so we can
          // make it eligible for GC.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  public static javax.inject.Provider of(Provider p) {
    // Returns an existing ScopedProvider unchanged instead of wrapping it twice.
    if (p instanceof ScopedProvider) {
      return p;
    }

    ScopedProvider scoped = new ScopedProvider<>();
    scoped.instance = UNINITIALIZED;
    scoped.provider = p;
    return scoped;
  }
}
