/*
 * Implements first() and firstMatching() as terminal flow operators written as resumable state
 * machines. Each seeds a Ref.ObjectRef with the private NOTHING marker and collects the flow into
 * a collector that writes the first wanted value and then throws AbortFlowException to stop.
 * Afterwards it checks whether the marker was replaced. If collection suspends, the FirstState or
 * FirstMatchingState frame re-enters the same method with null arguments and label 1. IDLE is
 * shared with StateFlowImpl and StateFlowSlot as their slot marker.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.AbortFlowException;

import java.util.NoSuchElementException;

// Terminal flow functions; each re-enters itself with its suspension state when resumed.
public final class Flows {
    // A state-flow slot that is taken and has no pending value (StateFlowSlot).
    public static final Object IDLE = new Object();
    // No value collected yet.
    private static final Object NOTHING = new Object();

    /** The first value of the flow; an empty flow throws NoSuchElementException. */
    public static Object first(Flow flow, Continuation continuation) {
        FirstState state;
        // The sign bit marks this method's own resumed frame; otherwise a new frame wraps the
        // caller's continuation.
        if (continuation instanceof FirstState && (((FirstState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (FirstState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FirstState(continuation);
        }
        Object result = state.result;
        Ref.ObjectRef found;
        ValueCollector collector;
        switch (state.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                found = new Ref.ObjectRef();
                // NOTHING, not null, means "no element", so a flow whose first value is null still
                // returns null.
                found.element = NOTHING;
                // The kind-0 ValueCollector stores the value and aborts on the first emission.
                collector = new ValueCollector(0, found);
                try {
                    // found and collector are saved into the frame before collecting, because a
                    // resumption reads them back from there.
                    state.found = found;
                    state.collector = collector;
                    state.label = 1;
                    if (flow.collect(collector, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                } catch (AbortFlowException e) {
                    // Only this collector's abort means the first value arrived. An abort raised
                    // for any other collector, such as a nested one, is passed on.
                    if (e.owner != collector) {
                        throw e;
                    }
                }
                break;
            }
            case 1: {
                found = state.found;
                collector = state.collector;
                try {
                    // On resumption the upstream's outcome arrives as result. A failure that
                    // carries this collector's own abort is the normal stop.
                    ResultKt.throwOnFailure(result);
                } catch (AbortFlowException e) {
                    if (e.owner != collector) {
                        throw e;
                    }
                }
                break;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Example: an empty flow completes normally with element still NOTHING, so this throws
        // NoSuchElementException.
        if (found.element == NOTHING) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return found.element;
    }

    /** The first value of the flow that the suspend predicate accepts. */
    public static Object firstMatching(Flow flow, Function2 predicate, Continuation continuation) {
        FirstMatchingState state;
        if (continuation instanceof FirstMatchingState && (((FirstMatchingState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (FirstMatchingState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FirstMatchingState(continuation);
        }
        Object result = state.result;
        Ref.ObjectRef found;
        PredicateCollector collector;
        switch (state.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                found = new Ref.ObjectRef();
                found.element = NOTHING;
                // The kind-0 PredicateCollector stores the first value the predicate accepts and
                // then aborts.
                collector = new PredicateCollector(0, found, predicate);
                try {
                    state.found = found;
                    state.collector = collector;
                    state.label = 1;
                    if (flow.collect(collector, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                } catch (AbortFlowException e) {
                    if (e.owner != collector) {
                        throw e;
                    }
                }
                break;
            }
            case 1: {
                found = state.found;
                collector = state.collector;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (AbortFlowException e) {
                    if (e.owner != collector) {
                        throw e;
                    }
                }
                break;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached when the flow ends without an accepted value, including when the flow is empty.
        if (found.element == NOTHING) {
            throw new NoSuchElementException("Expected at least one element matching the predicate");
        }
        return found.element;
    }
}
