// Stand-in for an AndroidX internal: a font's style (weight c, italic d).
package w;

public class i_2 {
    public int c;
    public boolean d;
}
