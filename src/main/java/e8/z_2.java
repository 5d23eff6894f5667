/*
 * Header-only subclass whose b() passes null as its payload to c().
 */
package e8;

public final class z_2 extends l_2 {
    public z_2(o_2 header) {
        super(header);
    }

    @Override
    public final byte[] b() {
        return c(null);
    }
}
