/*
 * Declares the single asynchronous operation that loads emoji font metadata and reports to a
 * callback.
 */
package app.fonts;

import app.support.LoadCallback;

/** Loads emoji font metadata and reports to the callback. */
public interface MetadataLoader {
    void load(LoadCallback callback);
}
