package d7;

// Suspension state of k0_2.i; the sign bit of a0 marks a resumed call.
public final class x_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef X;
    public t_2 Y;
    public Object Z;
    public int a0;

    public x_2(final kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.Z = result;
        // The sign bit marks this as a resumption before i() is re-entered with this state.
        this.a0 |= 0x80000000;
        return k0_2.i(null, null, this);
    }
}
