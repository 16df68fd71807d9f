// Stand-in for an AndroidX internal: the activity result callback.
package androidx.activity.result;

public interface c_2 {
    void g(Object result);
}
