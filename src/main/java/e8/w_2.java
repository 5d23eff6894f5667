/*
 * Subclass of m_2 built with p_2.g or with a given header.
 */
package e8;

public final class w_2
        extends m_2 {
    public w_2() {
        super(p_2.g);
    }

    public w_2(o_2 header) {
        super(header);
    }
}
