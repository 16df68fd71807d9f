// Stand-in for the ad SDK's privacy personalization setting.
package sdk;

public enum PrivacyPersonalizationState {
    DEFAULT
}
