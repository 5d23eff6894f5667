/*
 * Holds a byte array given to the constructor and returns that same array reference from g().
 */
package e8;

import d8.A_2;

public final class q_2
        extends A_2 {
    static {
        g8.b_2.a(q_2.class);
    }

    public q_2(byte[] data) {
        super(d8.y_2.o0);
        this.b = data;
    }

    public final byte[] b;

    @Override
    public final byte[] g() {
        return this.b;
    }
}
