package b3;

import d7.r_2;
import d7.t_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow that drops the upstream's values while the suspend predicate holds, then forwards the rest. */
public final class e_2 {
    public final Flow U;
    public final Function2 V;

    public e_2(Flow upstream, Function2 predicate) {
        this.U = upstream;
        this.V = predicate;
    }

    /** Collects the upstream into collector through a forwarding t_2 (state r_2). */
    public final Object c(FlowCollector collector, Continuation continuation) {
        r_2 state;
        if (continuation instanceof r_2 && (((r_2) continuation).Y & Integer.MIN_VALUE) != 0) {
            state = (r_2) continuation;
            state.Y -= Integer.MIN_VALUE;
        } else {
            state = new r_2(this, continuation);
        }
        switch (state.Y) {
            case 0:
                ResultKt.throwOnFailure(state.X);
                state.a0 = new t_2(1, collector, V);
                state.Y = 1;
                if (U.collect(state.a0, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.X);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
