/*
 * Continuation frame for DropWhileFlow.collect. It keeps the kind-1 collector and the step between
 * suspension and resumption. The caller's continuation passed to super is resumed once collect()
 * returns a result that is not COROUTINE_SUSPENDED.
 */
package app.flow;

// Suspension state of DropWhileFlow.collect; the sign bit of label marks a resumed call.
public final class DropWhileFlowState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public PredicateCollector collector;
    public final DropWhileFlow flow;

    public DropWhileFlowState(DropWhileFlow owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption before collect() is re-entered with this state.
        this.label |= 0x80000000;
        // Passing null is harmless because case 1 never reads the collector argument.
        return flow.collect(null, this);
    }
}
