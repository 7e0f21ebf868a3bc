package r;

/** Stand-in for a wrapper around a payload. */
public final class n3_2 {
    public final d_2 a;

    public n3_2(d_2 payload) {
        this.a = payload;
    }
}
