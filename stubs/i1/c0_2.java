package i1;

import java.util.function.Supplier;

/**
 * Stand-in for a data store: its current state sits in the state flow b0, and d() reads the data
 * from the source into that flow.
 */
public final class c0_2 {
    public final app.flow.StateFlowImpl b0 = new app.flow.StateFlowImpl(new v0_2());
    public final Supplier<Object> source;

    public c0_2(Supplier<Object> source) {
        this.source = source;
    }

    /** Reads the store's data and makes it the current state; this stand-in never suspends. */
    public static Object d(c0_2 store, boolean requireLock, kotlin.coroutines.Continuation continuation) {
        return store.b0.emit(new m0_2(store.source.get()), continuation);
    }
}
