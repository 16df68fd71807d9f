// Stand-in for an AndroidX internal: the content info below API 25, which keeps the three values.
package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;

public final class d_2 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public d_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int unused) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
