/*
 * Subclass of m_2 built with p_2.f or with a given header.
 */
package e8;

public final class y_2
        extends m_2 {
    static {
        g8.b_2.a(y_2.class);
    }

    public y_2() {
        super(p_2.f);
    }

    public y_2(o_2 header) {
        super(header);
    }
}
