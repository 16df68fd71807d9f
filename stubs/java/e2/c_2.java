// Stand-in for a library interface whose method TypedWrapper does not show, so it declares none.
package e2;

public interface c_2 {
}
