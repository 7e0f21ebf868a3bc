package d7;

// Suspension state of b3.e_2.c; the sign bit of Y marks a resumed call.
public final class r_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object X;
    public int Y;
    public t_2 a0;
    public final b3.e_2 Z;

    public r_2(b3.e_2 owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.Z = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.X = result;
        // The sign bit marks this as a resumption before c() is re-entered with this state.
        this.Y |= 0x80000000;
        return Z.c(null, this);
    }
}
