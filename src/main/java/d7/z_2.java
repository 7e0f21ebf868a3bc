package d7;

// Suspension state of k0_2.j; the sign bit of a0 marks a resumed call.
public final class z_2 extends k6.c {
    public s6.o_2 X;
    public y_2 Y;
    public Object Z;
    public int a0;

    public z_2(final i6.c completion) {
        super(completion);
    }

    @Override
    public final Object j(final Object result) {
        this.Z = result;
        // The sign bit marks this as a resumption before j() is re-entered with this state.
        this.a0 |= 0x80000000;
        return k0_2.j(null, this);
    }
}
