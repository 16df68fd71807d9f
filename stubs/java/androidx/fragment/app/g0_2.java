// Stand-in for an AndroidX internal: the fragment manager (result queue C, fragment store c).
package androidx.fragment.app;

import java.util.ArrayDeque;

import n1.h_2;

public class g0_2 {
    public final ArrayDeque<d0_2> C = new ArrayDeque<>();
    public final h_2 c = new h_2();

    // Executes pending transactions; there are none.
    public void J() {
    }
}
