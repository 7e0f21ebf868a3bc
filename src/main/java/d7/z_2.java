package d7;

// Suspension state of k0_2.j; the sign bit of a0 marks a resumed call.
public final class z_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef X;
    public y_2 Y;
    public Object Z;
    public int a0;

    public z_2(final kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.Z = result;
        // The sign bit marks this as a resumption before j() is re-entered with this state.
        this.a0 |= 0x80000000;
        return k0_2.j(null, this);
    }
}
