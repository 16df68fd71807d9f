// Stand-in for an AndroidX internal: the fragment store, looked up by fragment id.
package n1;

import java.util.HashMap;

import androidx.fragment.app.q_2;

public class h_2 {
    public final HashMap<String, q_2> fragments = new HashMap<>();

    public q_2 j(String who) {
        return fragments.get(who);
    }
}
