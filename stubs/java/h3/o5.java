// Stand-in for a Play services internal: the analytics event callback (name, params).
package h3;

import android.os.Bundle;

public interface o5 {
    void f(String name, Bundle params);
}
