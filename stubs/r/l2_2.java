// Stand-in for the camera stack's use-case camera: closed flag, graph holder, surface manager, state.
package r;

import kotlin.Lazy;
import q.h_2;

public class l2_2 {
    public final ClosedFlag h = new ClosedFlag();
    public final h_2 a = new h_2();
    public Lazy<j3> i;
    public Lazy<m.i0_2> j;
}
