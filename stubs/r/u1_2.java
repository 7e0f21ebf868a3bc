package r;

/** Stand-in for a message kind with a single shared instance. */
public final class u1_2 extends k1_2 {
    public static final u1_2 a = new u1_2();
}
