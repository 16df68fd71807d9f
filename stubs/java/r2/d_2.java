// Stand-in for a Play services internal: an API exception carrying a status (r) with its code (r.r).
package r2;

public class d_2 extends Exception {
    public Status r;

    public static final class Status {
        public int r;
    }
}
