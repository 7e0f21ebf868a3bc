/*
 * Groups five FlowCollector behaviors chosen by kind, with target cast differently per kind. Kind
 * 0 captures the first value into a Ref.ObjectRef for Flows.first. Kind 1 hands each value to an
 * androidx Consumer. Kind 2 asks a DataStoreImpl to read state when its state flow holds no Data.
 * Kind 3 routes values by type to flows of an r.n0_2 owner. The default branch hands k1_2 messages
 * to a p3_2 holder.
 */
package app.flow;

import androidx.datastore.core.Data;
import androidx.datastore.core.DataStoreImpl;

import r.k1_2;
import r.n1_2;
import r.n3_2;
import r.p3_2;

// Collector group: kind selects how each emitted value is handled with target.
public final class ValueCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Any kind other than 0 to 3 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public ValueCollector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                ((kotlin.jvm.internal.Ref.ObjectRef) target).element = value;
                // The value is stored first, then an AbortFlowException tagged with this collector is
                // thrown, so no later value reaches it.
                throw new kotlinx.coroutines.flow.internal.AbortFlowException(this);
            }
            // Never suspends; the consumer runs inside emit on the emitting thread.
            case 1: {
                ((androidx.core.util.Consumer) target).accept(value);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Object result = kotlin.Unit.INSTANCE;
                DataStoreImpl store = (DataStoreImpl) target;
                // If the store already holds Data, nothing is read and Unit is returned.
                if (!(store.stateFlow.getValue() instanceof Data)) {
                    // Passing the caller's continuation lets readState suspend this emit.
                    Object outcome = DataStoreImpl.readState(store, true, continuation);
                    // Only a suspended outcome is passed up; any other outcome becomes kotlin.Unit.INSTANCE.
                    if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = outcome;
                    }
                }
                return result;
            }
            case 3: {
                r.n0_2 owner = (r.n0_2) target;
                // Values of type v.i_2 and v.k_2 go to owner.Z, while a v.j_2 triggers an emission
                // on owner.b0.
                StateFlowImpl state = owner.Z;
                Object result = kotlin.Unit.INSTANCE;
                // Values of any other type are ignored and return kotlin.Unit.INSTANCE.
                if (value instanceof v.i_2) {
                    // The result of state.emit is discarded, so these branches return kotlin.Unit.INSTANCE even
                    // if it suspends.
                    state.emit(value, continuation);
                } else if (value instanceof v.k_2) {
                    state.emit(value, continuation);
                } else if (value instanceof v.j_2) {
                    // Emits Unit to b0, not the incoming value, because result is still Unit here.
                    Object outcome = owner.b0.emit(result, continuation);
                    if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = outcome;
                    }
                }
                return result;
            }
            default: {
                // A value that is not a k1_2 fails with ClassCastException; a null message reaches
                // holder.b unchanged.
                k1_2 message = (k1_2) value;
                p3_2 holder = (p3_2) target;
                // Holding holder.e makes the update of g and the call to b() happen together.
                synchronized (holder.e) {
                    if (message instanceof n1_2) {
                        // An n1_2 payload is rewrapped in n3_2, and holder.g keeps the same
                        // wrapper that is forwarded.
                        n3_2 wrapped = new n3_2((r.d_2) ((n1_2) message).a);
                        holder.g = wrapped;
                        holder.b(new n1_2(wrapped));
                    } else {
                        holder.b(message);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
