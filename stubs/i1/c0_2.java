package i1;

import java.util.function.Supplier;

/**
 * Stand-in for a data store: its current state sits in the state flow b0, and d() reads the data
 * from the source into that flow.
 */
public final class c0_2 {
    public final d7.v0_2 b0 = new d7.v0_2(new v0_2());
    public final Supplier<Object> source;

    public c0_2(Supplier<Object> source) {
        this.source = source;
    }

    /** Reads the store's data and makes it the current state; this stand-in never suspends. */
    public static Object d(c0_2 store, boolean requireLock, kotlin.coroutines.Continuation continuation) {
        return store.b0.g(new m0_2(store.source.get()), continuation);
    }
}
