/*
 * Implements a conflated state flow shared between emitters and collectors. emit() replaces the
 * value under the instance lock and signals each collector's slot. collect() loops: it reads the
 * value, delivers it if it changed, then either consumes a pending signal or parks its
 * continuation in the slot. Slots come from AbstractSharedFlow through allocateSlot() and are
 * returned with freeSlot() when collection ends.
 */
package app.flow;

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
 * A state flow: it holds one value, emit() replaces it, and each collector (collect) sees the
 * current value and then every later one that differs from the last it saw. Each collector owns a
 * StateFlowSlot whose reference is Flows.IDLE while idle, PENDING when a new value waits, or the
 * collector's continuation while it waits for one.
 */
public final class StateFlowImpl extends AbstractSharedFlow<StateFlowSlot> {
    /**
     * Private marker that means a new value arrived since the collector last looked. It is also
     * the starting lastValue of each collector.
     */
    private static final Object PENDING = new Object();
    /**
     * Guarded by this instance's lock in getValue() and emit().
     */
    private Object value;

    public StateFlowImpl(Object initialValue) {
        this.value = initialValue;
    }

    /** The current value. */
    public final Object getValue() {
        synchronized (this) {
            return value;
        }
    }

    /** Emits a value: a value equal to the current one changes nothing. Never suspends. */
    public final Object emit(Object newValue, Continuation continuation) {
        synchronized (this) {
            // Objects.equals treats two nulls as equal, so emitting null over null changes nothing
            // and wakes no one.
            if (Objects.equals(value, newValue)) {
                return Unit.INSTANCE;
            }
            value = newValue;
            // Null until some collector has taken a slot.
            StateFlowSlot[] slots = getSlots();
            if (slots == null) {
                return Unit.INSTANCE;
            }
            for (StateFlowSlot slot : slots) {
                // Retries until one compare-and-set wins, since a collector may change the slot at
                // the same time.
                while (slot != null) {
                    Object current = slot.state.get();
                    // Null means the slot is free. PENDING means a signal is already waiting, so a
                    // second one would add nothing.
                    if (current == null || current == PENDING) {
                        break;
                    }
                    if (current == Flows.IDLE) {
                        // An idle collector is not waiting, so PENDING tells it to look again when
                        // it next checks.
                        if (slot.state.compareAndSet(current, PENDING)) {
                            break;
                        }
                    } else if (slot.state.compareAndSet(current, Flows.IDLE)) {
                        ((Continuation) current).resumeWith(Unit.INSTANCE);
                        // Any other reference is a parked continuation. Only the emitter whose
                        // swap to IDLE succeeded resumes it with Unit, so the collector reruns its
                        // loop exactly once.
                        break;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /** Collects the flow into collector; it ends only by an exception or cancellation. */
    public final Object collect(FlowCollector collector, Continuation continuation) {
        StateFlowCollectState state;
        if (continuation instanceof StateFlowCollectState && (((StateFlowCollectState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (StateFlowCollectState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new StateFlowCollectState(this, continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only the first entry sets up the frame; resumed entries keep their saved slot and job.
        if (state.label == 0) {
            ResultKt.throwOnFailure(state.result);
            state.collector = collector;
            // allocateSlot() hands out a slot that StateFlowSlot.allocateLocked() has moved to
            // IDLE.
            state.slot = allocateSlot();
            // May be null when the context has no Job; the cancellation check is then skipped.
            state.job = (Job) state.getContext().get(Job.Key);
            // No value seen yet: PENDING never equals a value, so the current one is emitted first.
            state.lastValue = PENDING;
        }
        try {
            if (state.label != 0) {
                // A failed resumption, such as cancellation while parked, is thrown here, and the
                // slot is freed below.
                ResultKt.throwOnFailure(state.result);
            }
            while (true) {
                // Label 1 resumes after an emission, label 2 after waiting for a new value.
                if (state.label != 1) {
                    if (state.job != null) {
                        // Throws if the job was cancelled, which ends collection through the
                        // catch.
                        JobKt.ensureActive(state.job);
                    }
                    state.newValue = getValue();
                    // Example: if the value goes from a to b and back to a before this collector
                    // looks again, it reads a, finds it equal to lastValue and emits nothing.
                    if (state.lastValue == PENDING || !Objects.equals(state.lastValue, state.newValue)) {
                        state.lastValue = state.newValue;
                        // Label 1 makes a resumed call skip the read and go straight to the slot
                        // check.
                        state.label = 1;
                        if (state.collector.emit(state.newValue, state) == suspended) {
                            return suspended;
                        }
                    }
                }
                // Taking PENDING means a new value came in, so the loop reads again at once
                // without parking.
                if (state.slot.state.getAndSet(Flows.IDLE) != PENDING) {
                    state.label = 2;
                    // Parks only if no emitter changed the slot since the getAndSet. The
                    // intercepted continuation is the one that emit() resumes.
                    if (state.slot.state.compareAndSet(Flows.IDLE, state.intercepted())) {
                        return suspended;
                    }
                    // An emitter set PENDING in between, so the signal is consumed by resetting
                    // the slot to IDLE and the loop runs again.
                    state.slot.state.set(Flows.IDLE);
                }
                // Label 0 makes the next pass read the value again.
                state.label = 0;
            }
        } catch (Throwable e) {
            // The loop only ever leaves through an exception, and freeing the slot here sets it
            // back to null, which emit() skips.
            freeSlot(state.slot);
            throw e;
        }
    }

    @Override
    protected final StateFlowSlot createSlot() {
        // Each new slot starts null, meaning free, until allocateLocked() claims it.
        return new StateFlowSlot();
    }

    @Override
    protected final StateFlowSlot[] createSlotArray(int size) {
        return new StateFlowSlot[size];
    }
}
