/*
 * Implements drop-while on a Kotlin Flow as a hand-written coroutine state machine. collect()
 * wraps the downstream collector in a kind-1 PredicateCollector and collects the upstream into it,
 * and that collector tests and forwards the values. If upstream collection suspends,
 * DropWhileFlowState later re-enters collect() with label 1 to finish.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow that drops the upstream's values while the suspend predicate holds, then forwards the rest. */
public final class DropWhileFlow {
    public final Flow upstream;
    public final Function2 predicate;

    public DropWhileFlow(Flow upstream, Function2 predicate) {
        this.upstream = upstream;
        this.predicate = predicate;
    }

    /** Collects the upstream into collector through a forwarding PredicateCollector. */
    public final Object collect(FlowCollector collector, Continuation continuation) {
        DropWhileFlowState state;
        // A DropWhileFlowState with the sign bit set is this method's own resumed frame, and
        // clearing the bit restores the step number. Any other continuation belongs to the caller,
        // so a fresh frame wraps it.
        if (continuation instanceof DropWhileFlowState && (((DropWhileFlowState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (DropWhileFlowState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DropWhileFlowState(this, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                // A new collector is made for each collect() call, so its forwarding flag is never
                // shared between collections.
                state.collector = new PredicateCollector(1, collector, predicate);
                state.label = 1;
                // The label is set before collecting, so a resumption lands in case 1.
                if (upstream.collect(state.collector, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                // Upstream has finished; if it failed, the failure is rethrown here.
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
