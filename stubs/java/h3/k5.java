// Stand-in for a Play services internal: the event logger (instance l, worker g()).
package h3;

public class k5 {
    public o3_2 l;

    public Worker g() {
        return new Worker();
    }

    public static final class Worker {
        public void o(Runnable task) {
            task.run();
        }
    }
}
