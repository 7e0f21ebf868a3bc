/*
 * Continuation frame for Flows.first. It holds the result reference and the kind-0 ValueCollector
 * across a suspension, and the collector's identity lets the resumed call accept only its own
 * abort.
 */
package app.flow;

// Suspension state of Flows.first; the sign bit of label marks a resumed call.
public final class FirstState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef found;
    public ValueCollector collector;
    public Object result;
    public int label;

    public FirstState(final kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this as a resumption before first() is re-entered with this state.
        this.label |= 0x80000000;
        // The flow argument is not read on resumption.
        return Flows.first(null, this);
    }
}
