package d7;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.AbortFlowException;

import java.util.NoSuchElementException;

// Terminal flow functions; each re-enters itself with its suspension state when resumed.
public final class k0_2 {
    // A state-flow slot that is taken and has no pending value (w0_2).
    public static final Object b = new Object();
    // No value collected yet.
    private static final Object NOTHING = new Object();

    /** The first value of the flow; an empty flow throws NoSuchElementException. */
    public static Object j(Flow flow, Continuation continuation) {
        z_2 state;
        if (continuation instanceof z_2 && (((z_2) continuation).a0 & Integer.MIN_VALUE) != 0) {
            state = (z_2) continuation;
            state.a0 -= Integer.MIN_VALUE;
        } else {
            state = new z_2(continuation);
        }
        Object result = state.Z;
        Ref.ObjectRef found;
        y_2 collector;
        switch (state.a0) {
            case 0: {
                ResultKt.throwOnFailure(result);
                found = new Ref.ObjectRef();
                found.element = NOTHING;
                collector = new y_2(0, found);
                try {
                    state.X = found;
                    state.Y = collector;
                    state.a0 = 1;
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
                found = state.X;
                collector = state.Y;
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
        if (found.element == NOTHING) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return found.element;
    }

    /** The first value of the flow that the suspend predicate accepts. */
    public static Object i(Flow flow, Function2 predicate, Continuation continuation) {
        x_2 state;
        if (continuation instanceof x_2 && (((x_2) continuation).a0 & Integer.MIN_VALUE) != 0) {
            state = (x_2) continuation;
            state.a0 -= Integer.MIN_VALUE;
        } else {
            state = new x_2(continuation);
        }
        Object result = state.Z;
        Ref.ObjectRef found;
        t_2 collector;
        switch (state.a0) {
            case 0: {
                ResultKt.throwOnFailure(result);
                found = new Ref.ObjectRef();
                found.element = NOTHING;
                collector = new t_2(0, found, predicate);
                try {
                    state.X = found;
                    state.Y = collector;
                    state.a0 = 1;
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
                found = state.X;
                collector = state.Y;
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
        if (found.element == NOTHING) {
            throw new NoSuchElementException("Expected at least one element matching the predicate");
        }
        return found.element;
    }
}
