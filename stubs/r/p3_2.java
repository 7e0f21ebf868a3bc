package r;

import androidx.core.util.Consumer;

/** Stand-in for a holder that passes messages on to a consumer; e guards g and b(). */
public final class p3_2 {
    public final Object e = new Object();
    public n3_2 g;
    public final Consumer<k1_2> target;

    public p3_2(Consumer<k1_2> target) {
        this.target = target;
    }

    public final void b(k1_2 message) {
        target.accept(message);
    }
}
