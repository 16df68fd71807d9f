// Stand-in for the ad SDK's banner view: keeps its size, ad unit and request and shows a blank area.
package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Reserves a blank area of the ad size (dp converted to px).
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        int w = Math.round(adSize.width * density);
        int h = Math.round(adSize.height * density);
        setMinimumWidth(w);
        setMinimumHeight(h);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(w, h));
        } else {
            lp.width = w;
            lp.height = h;
            setLayoutParams(lp);
        }
    }

    // Keeps the request; no ad is fetched.
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdSize getAdSize() { return adSize; }

    public String getAdUnitId() { return adUnitId; }

    public AdRequest getRequest() { return request; }
}
