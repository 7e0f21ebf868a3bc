package d7;

import a7.d1_2;

// Suspension state of v0_2.c; the sign bit of e0 marks a resumed call.
public final class u0_2 extends k6.c {
    public h_2 X;
    public w0_2 Y;
    public d1_2 Z;
    public Object a0;
    public Object b0;
    public Object c0;
    public int e0;
    public final v0_2 d0;

    public u0_2(v0_2 owner, final i6.c completion) {
        super(completion);
        this.d0 = owner;
    }

    @Override
    public final Object j(Object input) {
        // The resumed value is stored and e0's sign bit is set before c() is re-entered with this
        // state.
        this.c0 = input;
        this.e0 |= 0x80000000;
        return d0.c(null, this);
    }
}
