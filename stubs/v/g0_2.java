// Stand-in for the camera stack's graph executor: f() starts it, noting whether its lock q was held.
package v;

public class g0_2 {
    public final Object q = new Object();
    public boolean startedUnderLock;

    public void f() {
        startedUnderLock = Thread.holdsLock(q);
    }
}
