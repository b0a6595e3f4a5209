// Stand-in for the camera stack's surface manager: scope, lock, setup job, stop markers.
package r;

import kotlinx.coroutines.Job;

public class j3 {
    public final ScopeHolder a = new ScopeHolder();
    public final Object e = new Object();
    public Job f;
    public Object h;
    public Object i;
}
