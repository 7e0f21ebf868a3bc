package r;

/** Stand-in for a kind of message carrying one value. */
public final class l1_2 extends k1_2 {
    public final Object a;

    public l1_2(Object value) {
        this.a = value;
    }
}
