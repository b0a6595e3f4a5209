// Stand-in for the camera stack's graph-state listener.
package m;

import u.k0_2;

public interface GraphListener {
    void b(Object graph, k0_2 state);
}
