// Stand-in for an AndroidX internal: a small map sized by the expected count.
package m;

import java.util.HashMap;

public class b_2<K, V> extends HashMap<K, V> {
    public b_2(int capacity) {
        super(capacity);
    }
}
