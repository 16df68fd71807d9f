// Stand-in for a Play services internal: the task continuation.
package k3;

public interface a_2 {
    Object n(l_2 task);
}
