// Stand-in for an AppCompat internal: a text callback that says whether it handled the string.
package androidx.appcompat.widget;

public interface v2_2 {
    boolean c(String text);
}
