package d7;

// Suspension state of t_2.g; the sign bit of Y marks a resumed call.
public final class s_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object X;
    public int Y;
    public Object a0;
    public int b0;
    public final t_2 Z;

    public s_2(t_2 owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.Z = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.X = result;
        // The sign bit marks this as a resumption before g() is re-entered with this state.
        this.Y |= 0x80000000;
        return Z.g(null, this);
    }
}
