// Stand-in for the camera stack's graph listener entry: the listener a and the graph a() it watches.
package m;

public class c0_2 {
    public final GraphListener a;
    private final Object graph;

    public c0_2(Object graph, GraphListener a) {
        this.graph = graph;
        this.a = a;
    }

    public Object a() {
        return graph;
    }
}
