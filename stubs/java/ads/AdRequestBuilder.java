// Stand-in for the ad SDK's ad request builder (no options).
package ads;

public final class AdRequestBuilder {
}
