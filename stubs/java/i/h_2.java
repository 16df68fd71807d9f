// Stand-in for an AppCompat internal: one shown submenu of a cascading popup (its menu b).
package i;

public class h_2 {
    public o_2 b;
}
