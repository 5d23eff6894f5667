/*
 * Runs one pass of work on cache e while holding its lock and returns -1 on every normal exit.
 * Nothing runs unless m is true and n is false.
 */
package e9;

import java.io.IOException;

import q9.w_2;

public final class f_2 extends f9.a_2 {
    public f_2(d_2 cache, String str) {
        super(str, true);
        this.e = cache;
    }

    public final d_2 e;

    @Override
    public final long a() {
        d_2 cache = this.e;
        synchronized (cache) {
            if (!cache.m) {
                return -1;
            }
            if (cache.n) {
                return -1;
            }
            // A failure in O() only sets o, and the z()/F() step still runs.
            try {
                cache.O();
            } catch (IOException unused) {
                cache.o = true;
            }
            // When z() is true, j is reset after F(). A failure here sets p and replaces h.
            try {
                if (cache.z()) {
                    cache.F();
                    cache.j = 0;
                }
            } catch (IOException unused2) {
                cache.p = true;
                cache.h = w_2.b(new q9.c_2());
            }
            return -1;
        }
    }
}
