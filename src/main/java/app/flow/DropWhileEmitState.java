/*
 * Holds what the kind-1 path of PredicateCollector.emitValue needs across a suspension: the value
 * being tested and the step in label. Resuming re-enters emitValue with this object, which the
 * method recognizes by its type and the sign bit.
 */
package app.flow;

// Suspension state of PredicateCollector.emitValue; the sign bit of label marks a resumed call.
public final class DropWhileEmitState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object value;
    public int b0;
    public final PredicateCollector collector;

    public DropWhileEmitState(PredicateCollector owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption before emitValue() is re-entered with this state.
        this.label |= 0x80000000;
        return collector.emitValue(null, this);
    }
}
