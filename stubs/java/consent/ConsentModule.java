// Stand-in for the consent SDK's module: its state provider always allows ads.
package consent;

import android.content.Context;

public final class ConsentModule {
    public final Object stateProvider = new ConsentStateProvider();

    public static ConsentModule of(Context context) {
        return new ConsentModule();
    }
}
