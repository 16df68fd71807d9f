// Stand-in for a Play services internal: the logger (error level f, info level n).
package h3;

import android.util.Log;

public class v2_2 {
    public final Level f = new Level(Log.ERROR);
    public final Level n = new Level(Log.INFO);

    public static final class Level {
        final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void b(String message, Object arg) {
            a(message + ": " + arg);
        }
    }
}
