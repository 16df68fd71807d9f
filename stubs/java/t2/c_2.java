// Stand-in for a Play services internal: the connection-failed callback.
package t2;

import q2.b_2;

public interface c_2 {
    void l0(b_2 result);
}
