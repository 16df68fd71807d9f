// Stand-in for an AndroidX internal: a launched-for-result record (fragment id r, request code s).
package androidx.fragment.app;

public class d0_2 {
    public String r;
    public int s;
}
