// Stand-in for an AndroidX internal: a host that owns a fragment manager.
package androidx.fragment.app;

public class s_2 {
    public final g0_2 E = new g0_2();
}
