// Stand-in for an AndroidX internal: the font style reader (weight, italic).
package w;

public interface c_2 {
    int i(Object font);

    boolean j(Object font);
}
