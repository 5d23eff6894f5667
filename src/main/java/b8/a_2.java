package b8;

/** Supplies an instance of T (what ScopedProvider wraps and returns). */
public interface a_2<T> {
  T get();
}
