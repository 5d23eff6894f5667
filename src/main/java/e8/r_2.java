/*
 * Turns the entry list e into bytes. Each entry gets a six-byte record. Then extra space is
 * appended for every entry that has c set and a non-null string, and the result goes to the
 * inherited c(...). The entry count is written to both d and a.b first, so both equal the number
 * of records.
 */
package e8;

import X8.Z_2;

import java.util.ArrayList;

public final class r_2 extends l_2 {
    static {
        g8.b_2.a(r_2.class);
    }

    /**
     * Only this constructor creates e. With the header constructor e stays null until it is
     * assigned, and b() calls e.size() first.
     */
    public r_2() {
        super(p_2.m);
        this.e = new ArrayList<>();
        this.a.c = 3;
    }

    public r_2(o_2 header) {
        super(header);
    }

    public ArrayList e;
    public byte[] c;
    public int d;

    @Override
    public final byte[] b() {
        int count = this.e.size();
        this.d = count;
        this.a.b = count;

        // --- WRITE FIXED ENTRY TABLE ---
        this.c = new byte[count * 6];

        int pos = 0;
        for (a_2 entry : (ArrayList<a_2>) this.e) {
            // Keep the low 14 bits of the tag and set bits 14/15
            int tagWithFlags = entry.a & 0x3FFF;
            if (entry.b) tagWithFlags |= 0x4000;
            if (entry.c) tagWithFlags |= 0x8000;

            // Write tag (2 bytes) and value (4 bytes)
            Z_2.v(tagWithFlags, pos, this.c);
            Z_2.q(entry.d, pos + 2, this.c);
            pos += 6;
        }

        // --- APPEND STRINGS FOR FLAGGED ENTRIES ---
        for (a_2 entry : (ArrayList<a_2>) this.e) {
            if (entry.c && entry.e != null) {
                // Grow the array to hold the string as two bytes per character
                byte[] oldData = this.c;
                // Example: three entries give 18 bytes. A flagged entry with a four-character
                // string grows the array to 26, and its text is written starting at offset 18.
                byte[] newData = new byte[oldData.length + entry.e.length() * 2];
                System.arraycopy(oldData, 0, newData, 0, oldData.length);

                d8.x_2.a(
                        oldData.length,
                        entry.e,
                        newData
                );
                this.c = newData;
            }
        }

        return c(this.c);
    }

    public static final class a_2 {
        public a_2(int tag, int value, boolean flagged, boolean extended) {
            this.a = tag;
            this.b = flagged;
            this.c = extended;
            this.d = value;
        }

        public final int a;
        public final int d;
        public final boolean b;
        public final boolean c;
        public String e;
    }
}
