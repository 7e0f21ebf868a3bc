package d7;

import kotlinx.coroutines.Job;

// Suspension state of v0_2.c; the sign bit of e0 marks a resumed call.
public final class u0_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector X;
    public w0_2 Y;
    public Job Z;
    public Object a0;
    public Object b0;
    public Object c0;
    public int e0;
    public final v0_2 d0;

    public u0_2(v0_2 owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.d0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        // The resumed value is stored and e0's sign bit is set before c() is re-entered with this
        // state.
        this.c0 = input;
        this.e0 |= 0x80000000;
        return d0.c(null, this);
    }
}
