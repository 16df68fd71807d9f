// Stand-in for an AndroidX internal: the context given to a result contract (no members used).
package androidx.activity;

public class l_2 {
}
