/*
 * Continuation frame for StateFlowImpl.collect. It keeps the collector, the slot claimed for it,
 * the caller's Job for cancellation checks, the last value delivered and the value being
 * delivered. With these, collect() can continue its loop after the collector's emit or the wait
 * for a new value has suspended.
 */
package app.flow;

import kotlinx.coroutines.Job;

// Suspension state of StateFlowImpl.collect; the sign bit of label marks a resumed call.
public final class StateFlowCollectState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector collector;
    public StateFlowSlot slot;
    public Job job;
    public Object lastValue;
    public Object newValue;
    public Object result;
    public int label;
    public final StateFlowImpl flow;

    public StateFlowCollectState(StateFlowImpl owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        // The resumed value is stored and label's sign bit is set before collect() is re-entered with
        // this state.
        this.result = input;
        this.label |= 0x80000000;
        // The collector argument is null here; the loop reads the collector from this frame.
        return flow.collect(null, this);
    }
}
