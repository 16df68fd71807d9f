// Stand-in for a Play services internal: a connection-failed listener.
package s2;

import q2.b_2;

public interface i_2 {
    void l0(b_2 result);
}
