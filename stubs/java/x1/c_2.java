// Stand-in for a library internal: a thread made with a kind and a string (no known work).
package x1;

public class c_2 extends Thread {
    public final int kind;
    public final String value;

    public c_2(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }
}
