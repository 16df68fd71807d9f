// Stand-in for an AndroidX internal: the fonts provider's query and close.
package z;

import android.database.Cursor;
import android.net.Uri;

public interface i_2 {
    Cursor e(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
