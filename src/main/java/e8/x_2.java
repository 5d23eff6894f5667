/*
 * Passes byte array c to c(). By default a.c is 1 and c is 16 zero bytes.
 */
package e8;

public final class x_2 extends l_2 {

    public x_2() {
        super(p_2.k);
        this.a.c = 1;
        this.c = new byte[16];
    }

    public x_2(o_2 header) {
        super(header);
    }

    public byte[] c;

    @Override
    public final byte[] b() {
        return c(this.c);
    }
}
