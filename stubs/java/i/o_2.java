// Stand-in for an AppCompat internal: a menu (no members used).
package i;

public class o_2 {
}
