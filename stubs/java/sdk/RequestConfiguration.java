// Stand-in for the ad SDK's request configuration (values are not used).
package sdk;

import java.util.List;

public final class RequestConfiguration {
    public RequestConfiguration(int childDirected, int underAge, String maxRating, List testDevices,
            PrivacyPersonalizationState personalization) {
    }
}
