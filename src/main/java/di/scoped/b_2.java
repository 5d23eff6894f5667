package di.scoped;

import b8.a_2;

/** The provider that ScopedProvider takes and calls once. */
public interface b_2<T> extends a_2<T> {}
