// Stand-in for a Play services internal: a task (success e(), cancelled d, exception b()).
package k3;

public class l_2 {
    public boolean d;
    private Exception exception;

    public boolean e() {
        return !d && exception == null;
    }

    public Exception b() {
        return exception;
    }

    // Fails the task.
    public void f(Exception exception) {
        this.exception = exception;
    }
}
