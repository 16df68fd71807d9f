// Stand-in for a Play services internal: a config loader (resolver, URI, key/value projection).
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class j3_2 {
    public static final String[] i = {"key", "value"};

    public ContentResolver a;
    public Uri b;
}
