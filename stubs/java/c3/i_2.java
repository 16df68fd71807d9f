// Stand-in for a Play services internal: an app set ID client with a fallback source (b).
package c3;

import k3.l_2;

public class i_2 {
    public Source b;

    public interface Source {
        l_2 a();
    }
}
