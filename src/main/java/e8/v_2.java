/*
 * Produces an eight-byte payload, with d written at offset 0 and e at offset 4. The type
 * constructor also stores 2 in a.c and the type's code in a.b.
 */
package e8;

import X8.Z_2;

public final class v_2 extends l_2 {
    static {
        g8.b_2.a(v_2.class);
    }

    public v_2(t_2 type, int first, int second) {
        super(p_2.l);
        o_2 header = this.a;
        header.c = 2;
        header.b = type.a;
        this.d = first;
        this.e = second;
    }

    public v_2(o_2 header) {
        super(header);
    }

    public byte[] c;
    public int d;
    public int e;

    @Override
    public final byte[] b() {
        byte[] bytes = this.c = new byte[8];
        Z_2.q(this.d, 0, bytes);
        byte[] data = this.c;
        Z_2.q(this.e, 4, data);
        return c(this.c);
    }
}
