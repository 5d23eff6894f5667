/*
 * Each t_2 construction appends the instance to static array b, so after class initialization b
 * holds five entries in order, codes 0, 75, 201, 202 and -1.
 */
package e8;

public final class t_2 {

    public static t_2[] b = new t_2[0];

    public static final t_2 c = new t_2(0);

    public final int a;

    static {
        new t_2(75);
        new t_2(201);
        new t_2(202);
        new t_2(-1);
    }

    public t_2(int code) {
        this.a = code;
        // Every instance appends itself to b
        t_2[] old = b;
        t_2[] grown = new t_2[old.length + 1];
        System.arraycopy(old, 0, grown, 0, old.length);
        grown[old.length] = this;
        b = grown;
    }
}
