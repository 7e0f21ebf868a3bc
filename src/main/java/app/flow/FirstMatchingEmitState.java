/*
 * Continuation frame for the kind-0 path of PredicateCollector.emitValue. value keeps the tested
 * element while the predicate is suspended, so the re-entered call in case 1 can store it.
 */
package app.flow;

// Suspension state of PredicateCollector.emitValue; the sign bit of label marks a resumed call.
public final class FirstMatchingEmitState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object value;
    public final PredicateCollector collector;

    public FirstMatchingEmitState(PredicateCollector owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption before emitValue() is re-entered with this state.
        this.label |= 0x80000000;
        // Null is passed because the resumed path reads the value from this frame, not from the
        // argument.
        return collector.emitValue(null, this);
    }
}
