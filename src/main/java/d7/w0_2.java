package d7;

import java.util.concurrent.atomic.AtomicReference;

public final class w0_2 extends kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot<kotlinx.coroutines.flow.internal.AbstractSharedFlow> {
    public final AtomicReference a = new AtomicReference<>(null);

    // Claims the slot by moving it from null to the k0_2.b marker.
    @Override
    public final boolean allocateLocked(kotlinx.coroutines.flow.internal.AbstractSharedFlow owner) {
        if (a.get() != null) {
            return false;
        }
        a.set(k0_2.b);
        return true;
    }

    @Override
    public final kotlin.coroutines.Continuation[] freeLocked(kotlinx.coroutines.flow.internal.AbstractSharedFlow owner) {
        // Clearing the slot lets a later a() claim it again; no continuations are returned.
        a.set(null);
        return kotlinx.coroutines.flow.internal.AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
