package d7;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

/**
 * Collector group: U selects the collector, W is the suspend predicate it tests values with.
 * Kind 0 stores the first accepted value in the Ref.ObjectRef V and aborts the flow (state w_2);
 * kind 1 drops values while W holds, then forwards every value to the collector V (state s_2).
 */
public final class t_2 implements FlowCollector {
    public final int U;
    public final Object V;
    public final Function2 W;
    // Kind 1: set once the predicate has rejected a value.
    public boolean X;

    public t_2(int kind, Object target, Function2 predicate) {
        this.U = kind;
        this.V = target;
        this.W = predicate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return g(value, continuation);
    }

    public final Object g(Object value, Continuation continuation) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (U == 0) {
            w_2 state;
            if (continuation instanceof w_2 && (((w_2) continuation).Y & Integer.MIN_VALUE) != 0) {
                state = (w_2) continuation;
                state.Y -= Integer.MIN_VALUE;
            } else {
                state = new w_2(this, continuation);
            }
            Object result = state.X;
            switch (state.Y) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    state.a0 = value;
                    state.Y = 1;
                    result = W.invoke(value, state);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    value = state.a0;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            if ((Boolean) result) {
                ((Ref.ObjectRef) V).element = value;
                throw new AbortFlowException(this);
            }
            return Unit.INSTANCE;
        }
        s_2 state;
        if (continuation instanceof s_2 && (((s_2) continuation).Y & Integer.MIN_VALUE) != 0) {
            state = (s_2) continuation;
            state.Y -= Integer.MIN_VALUE;
        } else {
            state = new s_2(this, continuation);
        }
        Object result = state.X;
        FlowCollector downstream = (FlowCollector) V;
        switch (state.Y) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (X) {
                    state.Y = 1;
                    return downstream.emit(value, state) == suspended ? suspended : Unit.INSTANCE;
                }
                state.a0 = value;
                state.Y = 2;
                result = W.invoke(value, state);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                value = state.a0;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (!(Boolean) result) {
            X = true;
            state.Y = 3;
            if (downstream.emit(value, state) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
