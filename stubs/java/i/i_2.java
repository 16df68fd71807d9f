// Stand-in for an AppCompat internal: a cascading menu popup (hover handler x, shown submenus z).
package i;

import android.os.Handler;

import java.util.ArrayList;

public class i_2 {
    public Handler x;
    public final ArrayList<h_2> z = new ArrayList<>();
}
