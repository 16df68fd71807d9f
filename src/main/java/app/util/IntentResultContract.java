/*
 * Returns the input, cast to an Intent, unchanged as the launch intent, and packs a returned
 * result code and Intent into a b_2 result object.
 */
package app.util;

import android.content.Intent;

import androidx.activity.l_2;

import h4.j_2;

public final class IntentResultContract extends j_2 {
	
    @Override
    public final Intent p(l_2 context, Object input) {
		Intent intent = (Intent) input;
        m(context, "context");
        return intent;
    }

	@Override
    public final Object A(int resultCode, Intent intent) {
        return new androidx.activity.result.b_2(resultCode, intent);
    }


}
