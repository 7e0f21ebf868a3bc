/*
 * Declares a configuration type and the callback interface that applies it.
 */
package app.config;

/** A configuration that a controller's handler applies. */
public interface SessionConfig {
    /** Applies a configuration. */
    interface Handler {
        void apply(SessionConfig config);
    }
}
