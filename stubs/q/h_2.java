// Stand-in for the camera stack's graph holder: graph, its state, stream surfaces, surface map.
package q;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import m.m_2;
import u.n1_2;

public class h_2 {
    public y.b graph;
    public final m_2 b = new m_2();
    public final Map<Object, List<n1_2>> streams = new HashMap<>();
    public final GraphSlot c = new GraphSlot();
    public Lazy<Map<?, ?>> f;

    public y.b a() {
        return graph;
    }

    public List<n1_2> b(Object key) {
        return streams.get(key);
    }
}
