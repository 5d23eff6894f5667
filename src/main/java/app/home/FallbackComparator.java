/*
 * Orders FileEntry values by the N3.a_2 comparator passed in and uses a second key only when that
 * comparator returns 0. On that fallback both arguments are cast to FileEntry, so a tie between
 * other types throws ClassCastException.
 */
package app.home;

import java.util.Comparator;

import model.FileEntry;

public final class FallbackComparator<T> implements Comparator {

    public final N3.a_2 delegate;

    public FallbackComparator(N3.a_2 comparator) {
        this.delegate = comparator;
    }

    // Ties are broken by id in descending order.
    @Override
    public final int compare(Object p1, Object p2) {
        int i1 = this.delegate.compare(p1, p2);
        return i1 == 0 ? A2.b_2.m(Long.valueOf(((FileEntry) p2).id), Long.valueOf(((FileEntry) p1).id)) : i1;
    }
}
