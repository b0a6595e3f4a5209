// Stand-in for the camera stack's surface setup: sets the surfaces on the graph, yields true.
package r;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import m.i0_2;
import y.b;

public class i3_2 extends SuspendLambda implements Function2<Object, Continuation, Object> {
    private final i0_2 state;
    private final j3 manager;
    private final List surfaces;
    private final Map streams;
    private final b graph;

    public i3_2(i0_2 state, j3 manager, List surfaces, Map streams, b graph, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.manager = manager;
        this.surfaces = surfaces;
        this.streams = streams;
        this.graph = graph;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new i3_2(state, manager, surfaces, streams, graph, completion);
    }

    @Override
    public Object invoke(Object scope, Continuation completion) {
        return ((i3_2) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        graph.surfaces = streams;
        return Boolean.TRUE;
    }
}
