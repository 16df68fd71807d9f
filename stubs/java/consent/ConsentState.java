// Stand-in for the consent SDK's consent state: ads may always be requested.
package consent;

public final class ConsentState {
    public boolean canRequestAds() {
        return true;
    }
}
