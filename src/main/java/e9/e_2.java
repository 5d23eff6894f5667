/*
 * Wraps a delegate so that closing it releases one hold on cache entry i. Under the cache lock the
 * entry's count h is decremented, and when h reaches zero with f set the entry is passed to
 * cache.M.
 */
package e9;

import java.io.IOException;

import l8.z_2;

import q9.K_2;
import q9.n_2;

public final class e_2 extends n_2 {
    public e_2(K_2 delegate, d_2 cache, d_2.b_2 entry) {
        super(delegate);
        this.h = cache;
        this.i = entry;
    }

    public final d_2 h;
    public final d_2.b_2 i;

    public boolean g;

    @Override
    public final void close() throws IOException {
        super.close();
        // The flag g makes repeat closes skip the release, so h drops at most once per wrapper.
        if (!this.g) {
            g = true;
            d_2 cache = this.h;
            d_2.b_2 entry2 = this.i;
            synchronized (cache) {
                // Hand the entry back to the cache once the last open source is closed
                int i = --entry2.h;
                if (i == 0 && entry2.f) {
                    cache.M(entry2);
                }
                z_2 unit = z_2.a;
            }
        }
    }
}
