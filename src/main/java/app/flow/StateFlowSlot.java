/*
 * Per-collector cell of StateFlowImpl. Its AtomicReference carries the handshake between emit()
 * and collect(): null when free, Flows.IDLE when claimed and quiet, a private pending marker after
 * a new value, or a parked continuation. AbstractSharedFlow calls allocateLocked() and
 * freeLocked().
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReference;

public final class StateFlowSlot extends kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot<kotlinx.coroutines.flow.internal.AbstractSharedFlow> {
    public final AtomicReference state = new AtomicReference<>(null);

    // Claims the slot by moving it from null to the Flows.IDLE marker.
    @Override
    public final boolean allocateLocked(kotlinx.coroutines.flow.internal.AbstractSharedFlow owner) {
        // A non-null state means another collector holds this slot.
        if (state.get() != null) {
            return false;
        }
        state.set(Flows.IDLE);
        return true;
    }

    @Override
    public final kotlin.coroutines.Continuation[] freeLocked(kotlinx.coroutines.flow.internal.AbstractSharedFlow owner) {
        // Clearing the slot lets a later allocateLocked() claim it again; no continuations are returned.
        state.set(null);
        return kotlinx.coroutines.flow.internal.AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
