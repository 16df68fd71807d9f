// Stand-in for a library internal: the value of the future success callback (no members used).
package k2;

public class j_2 {
}
