// Stand-in for the camera stack's surface-failure report: tells the session config's error listener.
package b2;

import h0.a1_2;
import h0.m2_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import m.i0_2;

public class q_2 extends SuspendLambda implements Function2<Object, Continuation, Object> {
    private final i0_2 state;
    private final a1_2 cause;
    private final int kind;

    public q_2(i0_2 state, a1_2 cause, Continuation completion, int kind) {
        super(2, completion);
        this.state = state;
        this.cause = cause;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new q_2(state, cause, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Continuation completion) {
        return ((q_2) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        m2_2 config = state.f.getValue();
        config.f.a(config);
        return Unit.INSTANCE;
    }
}
