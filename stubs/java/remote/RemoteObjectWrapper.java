// Stand-in for the ad SDK's wrapper that passes a local object as a remote object.
package remote;

public final class RemoteObjectWrapper implements RemoteObject {
    public final Object value;

    public RemoteObjectWrapper(Object value) {
        this.value = value;
    }
}
