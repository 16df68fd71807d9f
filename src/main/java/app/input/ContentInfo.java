/*
 * Platform-neutral view of committed content: its URIs, its description, a permission request and
 * the raw underlying object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Object getInfo();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}
