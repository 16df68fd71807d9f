// Stand-in for an AndroidX internal: the content info getters (clip, source, flags, platform object).
package s;

import android.content.ClipData;
import android.view.ContentInfo;

public interface m_2 {
    ClipData a();

    int m();

    int k();

    ContentInfo l();
}
