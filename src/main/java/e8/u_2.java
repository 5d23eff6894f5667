/*
 * Plain holder of an array c, a list a and a flag b.
 */
package e8;

import java.util.ArrayList;

public final class u_2 {
    static {
        g8.b_2.a(u_2.class);
    }

    public i3.d_2[] c;

    public ArrayList a;

    public boolean b;
}
