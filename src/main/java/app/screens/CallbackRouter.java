/*
 * Declares two routes for a snapshot wrapped in BridgeAdapters: results go to a ResultSink and
 * statuses go to a StatusSink.
 */
package app.screens;

import app.bridge.BridgeAdapters;
import app.result.ResultSink;
import app.status.StatusSink;

/** Routes a wrapped state snapshot to a result or a status sink. */
public interface CallbackRouter {
    void deliverResult(BridgeAdapters snapshot, ResultSink sink);

    void deliverStatus(BridgeAdapters snapshot, StatusSink sink);
}
