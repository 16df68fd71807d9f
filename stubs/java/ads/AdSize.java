// Stand-in for the ad SDK's ad size: width by height in dp.
package ads;

public final class AdSize {
    // k: fallback when the screen can't be measured (no area).
    public static final AdSize k = new AdSize(0, 0);

    public final int width;
    public final int height;
    // Set by callers on adaptive sizes.
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
