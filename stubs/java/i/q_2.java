// Stand-in for an AppCompat internal: a menu item (no members used).
package i;

public class q_2 {
}
