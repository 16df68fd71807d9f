// Stand-in for a Play services internal: a connection result (no members used).
package q2;

public class b_2 {
}
