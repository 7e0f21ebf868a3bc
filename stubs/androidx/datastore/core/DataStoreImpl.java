package androidx.datastore.core;

import java.util.function.Supplier;

/**
 * Stand-in for a data store: its current state sits in stateFlow, and readState() reads the data
 * from the source into that flow.
 */
public final class DataStoreImpl {
    public final app.flow.StateFlowImpl stateFlow = new app.flow.StateFlowImpl(new State());
    public final Supplier<Object> source;

    public DataStoreImpl(Supplier<Object> source) {
        this.source = source;
    }

    /** Reads the store's data and makes it the current state; this stand-in never suspends. */
    public static Object readState(DataStoreImpl store, boolean requireLock, kotlin.coroutines.Continuation continuation) {
        return store.stateFlow.emit(new Data(store.source.get()), continuation);
    }
}
