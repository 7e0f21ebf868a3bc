/*
 * Wraps a state snapshot in a holder object. wrap() is a static shorthand for the constructor and
 * adds nothing else.
 */
package app.bridge;

import app.state.StateSnapshot;

/** Adapts a state snapshot for delivery across the bridge. */
public final class BridgeAdapters {
    public final StateSnapshot snapshot;

    public BridgeAdapters(StateSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public static BridgeAdapters wrap(StateSnapshot snapshot) {
        return new BridgeAdapters(snapshot);
    }
}
