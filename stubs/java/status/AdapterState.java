// Stand-in for the ad SDK's mediation adapter state.
package status;

public enum AdapterState {
    NOT_READY, READY
}
