package d7;

import java.util.concurrent.atomic.AtomicReference;

public final class w0_2 extends e7.d_2 {
    public final AtomicReference a = new AtomicReference<>(null);

    // Claims the slot by moving it from null to the k0_2.b marker.
    @Override
    public final boolean a(e7.b_2 owner) {
        if (a.get() != null) {
            return false;
        }
        a.set(k0_2.b);
        return true;
    }

    @Override
    public final i6.c[] b(e7.b_2 owner) {
        // Clearing the slot lets a later a() claim it again; no continuations are returned.
        a.set(null);
        return e7.c.a;
    }
}
