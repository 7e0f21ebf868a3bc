/*
 * Runs the per-value step of firstMatching (kind 0) and of drop-while (kind 1). emitValue() calls
 * the suspend predicate. If that suspends, the matching frame stores the value and the step, so a
 * later resume re-enters emitValue() with the frame and no value argument. Kind 1 keeps the
 * forwarding flag across emissions, so each collection needs its own instance, which
 * DropWhileFlow.collect creates.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

/**
 * Collector group: kind selects the collector, predicate is the suspend predicate it tests values
 * with. Kind 0 stores the first accepted value in the Ref.ObjectRef target and aborts the flow
 * (state FirstMatchingEmitState); kind 1 drops values while predicate holds, then forwards every
 * value to the collector target (state DropWhileEmitState).
 */
public final class PredicateCollector implements FlowCollector {
    public final int kind;
    /**
     * A Ref.ObjectRef for kind 0 and a FlowCollector for kind 1; a target of the wrong type fails
     * with ClassCastException when used.
     */
    public final Object target;
    /**
     * Must return COROUTINE_SUSPENDED or a Boolean; any other result fails the Boolean cast.
     */
    public final Function2 predicate;
    // Kind 1: set once the predicate has rejected a value.
    public boolean forwarding;

    public PredicateCollector(int kind, Object target, Function2 predicate) {
        this.kind = kind;
        this.target = target;
        this.predicate = predicate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Delegates to emitValue(), which the frames also call directly when they re-enter it.
        return emitValue(value, continuation);
    }

    public final Object emitValue(Object value, Continuation continuation) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (kind == 0) {
            FirstMatchingEmitState state;
            // Clearing the sign bit leaves 1, the only step saved before a suspension.
            if (continuation instanceof FirstMatchingEmitState && (((FirstMatchingEmitState) continuation).label & Integer.MIN_VALUE) != 0) {
                state = (FirstMatchingEmitState) continuation;
                state.label -= Integer.MIN_VALUE;
            } else {
                state = new FirstMatchingEmitState(this, continuation);
            }
            Object result = state.result;
            switch (state.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // The value is saved before the predicate runs, because a resumption arrives
                    // with no value argument.
                    state.value = value;
                    state.label = 1;
                    // The frame is passed as the predicate's continuation, so a suspended
                    // predicate's Boolean returns through invokeSuspend into case 1.
                    result = predicate.invoke(value, state);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    // result now holds the predicate's resumed Boolean.
                    value = state.value;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            if ((Boolean) result) {
                ((Ref.ObjectRef) target).element = value;
                // Aborting stops the upstream, and Flows.firstMatching recognizes this instance as
                // the owner and treats the abort as success.
                throw new AbortFlowException(this);
            }
            // A rejected value lets collection go on to the next value.
            return Unit.INSTANCE;
        }
        DropWhileEmitState state;
        if (continuation instanceof DropWhileEmitState && (((DropWhileEmitState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (DropWhileEmitState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DropWhileEmitState(this, continuation);
        }
        Object result = state.result;
        FlowCollector downstream = (FlowCollector) target;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Once forwarding is set, every later value goes straight downstream without
                // testing the predicate.
                if (forwarding) {
                    state.label = 1;
                    // Label 1 is resumed only to finish. A downstream suspension is passed up
                    // unchanged.
                    return downstream.emit(value, state) == suspended ? suspended : Unit.INSTANCE;
                }
                state.value = value;
                state.label = 2;
                // Label 2 brings the predicate's resumed answer back through case 2.
                result = predicate.invoke(value, state);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
            // Labels 1 and 3 follow a downstream emission, so only a failure of that emission
            // matters here.
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                value = state.value;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Example: with the predicate x < 3 on 1, 2, 5, 1, the values 1 and 2 are dropped, 5 sets
        // forwarding and is emitted, and the last 1 is forwarded without a test.
        if (!(Boolean) result) {
            // The flag is set before emitting, so it holds even if the downstream suspends.
            forwarding = true;
            state.label = 3;
            if (downstream.emit(value, state) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
