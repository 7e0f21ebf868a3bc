package d7;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

import java.util.Objects;

/**
 * A state flow: it holds one value, g() replaces it, and each collector (c) sees the current value
 * and then every later one that differs from the last it saw. Each collector owns a w0_2 slot whose
 * reference is k0_2.b while idle, PENDING when a new value waits, or the collector's continuation
 * while it waits for one.
 */
public final class v0_2 extends AbstractSharedFlow<w0_2> {
    private static final Object PENDING = new Object();
    private Object value;

    public v0_2(Object initialValue) {
        this.value = initialValue;
    }

    /** The current value. */
    public final Object m() {
        synchronized (this) {
            return value;
        }
    }

    /** Emits a value: a value equal to the current one changes nothing. Never suspends. */
    public final Object g(Object newValue, Continuation continuation) {
        synchronized (this) {
            if (Objects.equals(value, newValue)) {
                return Unit.INSTANCE;
            }
            value = newValue;
            w0_2[] slots = getSlots();
            if (slots == null) {
                return Unit.INSTANCE;
            }
            for (w0_2 slot : slots) {
                while (slot != null) {
                    Object current = slot.a.get();
                    if (current == null || current == PENDING) {
                        break;
                    }
                    if (current == k0_2.b) {
                        if (slot.a.compareAndSet(current, PENDING)) {
                            break;
                        }
                    } else if (slot.a.compareAndSet(current, k0_2.b)) {
                        ((Continuation) current).resumeWith(Unit.INSTANCE);
                        break;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /** Collects the flow into collector; it ends only by an exception or cancellation. */
    public final Object c(FlowCollector collector, Continuation continuation) {
        u0_2 state;
        if (continuation instanceof u0_2 && (((u0_2) continuation).e0 & Integer.MIN_VALUE) != 0) {
            state = (u0_2) continuation;
            state.e0 -= Integer.MIN_VALUE;
        } else {
            state = new u0_2(this, continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (state.e0 == 0) {
            ResultKt.throwOnFailure(state.c0);
            state.X = collector;
            state.Y = allocateSlot();
            state.Z = (Job) state.getContext().get(Job.Key);
            // No value seen yet: PENDING never equals a value, so the current one is emitted first.
            state.a0 = PENDING;
        }
        try {
            if (state.e0 != 0) {
                ResultKt.throwOnFailure(state.c0);
            }
            while (true) {
                // Label 1 resumes after an emission, label 2 after waiting for a new value.
                if (state.e0 != 1) {
                    if (state.Z != null) {
                        JobKt.ensureActive(state.Z);
                    }
                    state.b0 = m();
                    if (state.a0 == PENDING || !Objects.equals(state.a0, state.b0)) {
                        state.a0 = state.b0;
                        state.e0 = 1;
                        if (state.X.emit(state.b0, state) == suspended) {
                            return suspended;
                        }
                    }
                }
                if (state.Y.a.getAndSet(k0_2.b) != PENDING) {
                    state.e0 = 2;
                    if (state.Y.a.compareAndSet(k0_2.b, state.intercepted())) {
                        return suspended;
                    }
                    state.Y.a.set(k0_2.b);
                }
                state.e0 = 0;
            }
        } catch (Throwable e) {
            freeSlot(state.Y);
            throw e;
        }
    }

    @Override
    protected final w0_2 createSlot() {
        return new w0_2();
    }

    @Override
    protected final w0_2[] createSlotArray(int size) {
        return new w0_2[size];
    }
}
