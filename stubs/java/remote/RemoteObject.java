// Stand-in for the ad SDK's remote object handle (no members used).
package remote;

public interface RemoteObject {
}
