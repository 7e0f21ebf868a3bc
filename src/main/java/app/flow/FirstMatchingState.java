/*
 * Continuation frame for Flows.firstMatching. found and collector survive a suspended upstream
 * collection, and collector is needed on resumption to tell its own AbortFlowException apart from
 * others.
 */
package app.flow;

// Suspension state of Flows.firstMatching; the sign bit of label marks a resumed call.
public final class FirstMatchingState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef found;
    public PredicateCollector collector;
    public Object result;
    public int label;

    public FirstMatchingState(final kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this as a resumption before firstMatching() is re-entered with this
        // state.
        this.label |= 0x80000000;
        // Both arguments are null because case 1 reads only this frame.
        return Flows.firstMatching(null, null, this);
    }
}
