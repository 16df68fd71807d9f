// Stand-in for AndroidX's ActionProvider: the platform's ActionProvider.
package androidx.core.view;

import android.content.Context;

public abstract class ActionProvider extends android.view.ActionProvider {
    public ActionProvider(Context context) {
        super(context);
    }
}
