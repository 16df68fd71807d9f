// Stand-in for the consent SDK's state provider.
package consent;

public final class ConsentStateProvider {
    public Object get() {
        return new ConsentState();
    }
}
